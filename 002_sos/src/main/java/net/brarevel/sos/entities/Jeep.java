/*
 * A scripted, non-solid, unhurtable vehicle. Once the hero comes within 230 units it starts
 * driving left. When it hits a wall it plays a crash, stops its engine sound, switches to the
 * wrecked frame and spawns a Greed boss, which jumps out beside it.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.util.CalcDist;
import net.brarevel.sos.util.Camera;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Jeep extends Entity {
	private boolean broken = false;
	private boolean moving = false;
	
	public Jeep() {
		super();
		
		frame = Images.getSpriteImage("jeep", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);
		
		friction = 0.15f;
		
		xVelocity = 0.5f;
		maxXSpeed = 7.3f;
		
		maxFallSpeed = 10;
		fallVelocity = 0.45f;
		
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		
		jumpTime = 150;
		
		set(0, 0, 174, 72);
		drawBox = new Box(0, 0, 174, 72);
		
		// Combined with the flag inversion in render, this starts the jeep facing left.
		facingLeft = true;
		
		solid = false;
	}
	
	@Override
	public void render(GameContainer gc, Graphics g) {
		facingLeft = !facingLeft;
		
		super.render(gc, g);
		
		facingLeft = !facingLeft;
	}
	
	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		// The hero's top-left x and y are compared with the jeep's centre.
		if(CalcDist.test(Game.hero.x, Game.hero.y, getCenterX(), getCenterY(), 230f)) {
			if(!moving) {
				if(!broken) {
					moving = true;
					
					Sounds.play("jeepStart");
				}
			}
		}
		
		if(moving) {
			// broken stops further acceleration, but updateX still runs, so leftover speed keeps
			// applying.
			if(!broken) {
				moveX(-1);
			}
		}
		
		// X axis
		updateX();
		
		if(hitTestWalls()) {
			Sounds.play("jeepHit");
			Sounds.stop("jeepStart");
			
			broken = true;
			frame = Images.getSpriteImage("jeep", 1, 0);
			
			Greed boss = new Greed();
			// The boss is placed half its own width right of the jeep's left edge, at the same
			// top, and given a jump so it leaps out.
			boss.setLocation(getX() + boss.getHalfWidth(), getY());
			boss.requestJump();
			
			EntityManager.entities.add(boss);
		}
		
		// Jumping
		updateJump(delta);
		
		// Y Axis
		updateY();
		hitTestCeiling();
		
		// Gravity
		updateGravity();
		
		hitTestFloor();
	}
	
	@Override
	public String getName() {
		return "jeep";
	}

	@Override
	public void hurt(float amount) {
		// Can not be hurt.
	}
}
