/*
 * Ground enemy with 5 health that paces along the floor, turns back at ledges and walls, and hurts
 * the hero on contact. Each update picks a direction from the tiles diagonally below, accelerates,
 * ticks the red hurt flash, moves and checks walls, runs jump and vertical movement, advances a
 * three-frame walk cycle, then applies gravity and lands. hurt flashes red for 10 updates, and at
 * zero health it plays sounds, bursts 5000 particles and sets Game.winTimeout to 3000.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.tiles.Tiles;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Famine extends Entity {

	private int xFrame;
	private long tillNextFrame;
	private boolean dead;
	private int hurt;

	
	public Famine() {
		health = 5f;
		
		frame = Images.getSpriteImage("famine", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);

		friction = 0.065f;

		xVelocity = 0.1f;
		maxXSpeed = 3f;

		maxFallSpeed = 16f;
		fallVelocity = 0.45f;

		maxYSpeed = 11.33f;
		yVelocity = 2.08f;

		jumpTime = 175;
		
		set(0, 2, 100, 100);
		drawBox = new Box(0, 0, 100, 100);
	}
	
	public void render(GameContainer gc, Graphics g) {
		super.render(gc, g);
	}
	
	public void update(GameContainer gc, int delta, Camera cam) {
		// Tile column under the centre, and the row one below the bottom edge.
		int xSpot = (int)(getCenterX() / Tiles.SIZE);
		int ySpot = (int)((getEndY() / Tiles.SIZE) + 1);
		// An open or non-solid tile below to the left turns it right. If both sides are open, the
		// right-hand check runs last and it faces left.
		if (World.inBounds(xSpot-1, ySpot) && (Tiles.get[World.fg[xSpot-1][ySpot]] == null || !Tiles.get[World.fg[xSpot-1][ySpot]].solid)) {
			facingLeft = false;
		} 
		if (World.inBounds(xSpot+1, ySpot) && (Tiles.get[World.fg[xSpot+1][ySpot]] == null || !Tiles.get[World.fg[xSpot+1][ySpot]].solid)) {
			facingLeft = true;
		}
		
		if (facingLeft) {
			moveX(-1);
		} else {
			moveX(1);
		}
		
		if (jumping) {
			if (requestJump()) {
				moveY(-1);
			}
		}
		
		if (hurt > 0) {
			hurt--;
			color = Color.red;
		} else {
			hurt = 0;
			color = Color.white;
		}
		
		// Touching the hero costs it 0.04 health on every update.
		if (!dead && hitTest(Game.hero)) {
			Game.hero.hurt(0.04f);
		}
		
		updateX();
		if (hitTestWalls()) {
			facingLeft = !facingLeft;
		}

		updateJump(delta);
		updateY();
		hitTestCeiling();
		
		if (tillNextFrame <= System.currentTimeMillis()) {
			
	         // Faster movement gives a shorter frame delay, from 105 ms at rest down to 40 ms at
	         // full speed.
	         float scaler = 1f - Math.abs(xSpeed) / maxXSpeed;

	         tillNextFrame = System.currentTimeMillis() + (long) (65f * scaler) + 40;

	         if (xFrame < 2) {
	            xFrame++;
	         } else
	            xFrame = 0;
	      }

	      frame = Images.getSpriteImage("famine", xFrame, 0);
		
		updateGravity();
		hitTestFloor();
	}
	
	public String getName() {
		return "famine";
	}

	public void hurt(float amount) {
		if (dead) {
			return;
		}
		super.hurt(amount);
		hurt = 10;
		Sounds.play("hurt");

		// Health at 0 or less also makes EntityManager drop this entity after its next update.
		if (health <= 0) {
			dead = true;
			Sounds.play("boss");

			for (int i = 0; i < 5000; i++) {
				Color c = Color.red;
				// Each particle's size s is between 0.01 and 2.5 and sets both its darkness and
				// its s*2500 lifetime argument.
				float s = (float) Math.random() * 2.49f + 0.01f;
				float deg = (float) Math.random() * 360f;
				c = c.darker(1.5f - s);
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int) (s * 2500f));
				ParticleManager.particles.add(p);
			}

			Game.winTimeout = 3000;
		}
	}
	
}
