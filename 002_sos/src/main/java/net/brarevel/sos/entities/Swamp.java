/*
 * Runs a patrolling enemy that walks back and forth without stepping off ledges and turns at
 * walls. It flashes red when struck, drains the hero on contact and bursts into particles once its
 * health runs out. Each update steers from the tiles under its feet, then moves, collides,
 * animates, checks contact and applies gravity, in that order.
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

public class Swamp extends Entity {
	
	/**
	 * Sprite column, alternating between 0 and 1.
	 */
	private int xFrame;
	/**
	 * Wall-clock time in milliseconds at which the next animation frame is due.
	 */
	private long tillNextFrame;
	private boolean dead;
	/**
	 * Remaining updates of red tint after a hit.
	 */
	private int hurt;
	
	public Swamp() {
		frame = Images.getSpriteImage("swamp", 0, 0);
		color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		
		friction = 0.075f;
		xVelocity = 0.08f;
		maxXSpeed = 2f;
		
		maxFallSpeed = 10f;
		fallVelocity = 0.45f;
		
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 150;
		
		set(0f,0f,64f,24f);
		drawBox = new Box(0, 0, 64, 24);
	}
	
	@Override
	public void render(GameContainer gc, Graphics g) {
		// Facing is inverted only while drawing, so the sprite is mirrored opposite to the base
		// rendering while movement keeps its real direction.
		facingLeft = !facingLeft;
		super.render(gc, g);
		facingLeft = !facingLeft;
	}
	
	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		// Column under the centre and the row just below the feet. An empty or non-solid tile
		// diagonally below on one side turns it away from that side, and the right-hand check wins
		// when both sides are open.
		int xSpot = (int) (getCenterX() / Tiles.SIZE);
		int ySpot = (int) ((getEndY() / Tiles.SIZE) + 1);
		if(World.inBounds(xSpot-1, ySpot) &&
				(Tiles.get[World.fg[xSpot-1][ySpot]] == null || !Tiles.get[World.fg[xSpot-1][ySpot]].solid))
			facingLeft = false;
		if(World.inBounds(xSpot+1, ySpot) &&
				(Tiles.get[World.fg[xSpot+1][ySpot]] == null || !Tiles.get[World.fg[xSpot+1][ySpot]].solid))
			facingLeft = true;
		
		if(facingLeft)
			moveX(-1);
		else
			moveX(1);
		
		if(jumping && requestJump())
			moveY(-1);
		
		if(hurt > 0) {
			hurt--;
			color = Color.red;
		} else {
			hurt = 0;
			color = Color.white;
		}
		
		updateX();
		if(hitTestWalls())
			facingLeft = !facingLeft;
		
		updateJump(delta);
		updateY();
		
		hitTestCeiling();
		
		if(tillNextFrame <= System.currentTimeMillis()) {
			// Faster movement shortens the frame delay: at maxXSpeed 2 the delay is 40 ms, at rest
			// 105 ms, and at speed 1 it is 72 ms.
			float scaler = 1f - Math.abs(xSpeed) / maxXSpeed;
			tillNextFrame = System.currentTimeMillis() + (long) (65 * scaler) + 40;
			if(xFrame < 1)
				xFrame++;
			else
				xFrame = 0;
		}
		
		if(!dead && hitTest(Game.hero)) {
			Game.hero.hurt(0.025f);
		}
		
		frame = Images.getSpriteImage("swamp", xFrame, 0);
		
		updateGravity();
		
		hitTestFloor();
	}

	@Override
	public String getName() {
		return "swamp";
	}
	
	@Override
	public void hurt(float amount) {
		if(dead)
			return;
		super.hurt(amount);
		Sounds.play("hurt");
		// Counted down once per update, giving ten red updates.
		hurt = 10;
		if(health <= 0) {
			dead = true;
			Sounds.play("explosion");

			// s is drawn between 0.01 and 1.5 and sets both the darkening and the last particle
			// argument (s times 500); about a quarter of the particles are green.
			for(int i = 0; i < 150; i++) {
				Color c = Color.red;
				if(Math.random() >= 0.75)
					c = Color.green;
				float s = (float) Math.random() * 1.49f + 0.01f;
				float deg = (float) Math.random() * 360f;
				c = c.darker(s);
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int) (s * 500));
				ParticleManager.particles.add(p);
			}
		}
		
	}
	
}
