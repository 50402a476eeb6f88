/*
 * Fast enemy with 3.5 health that runs back and forth, reversing at walls or at random, hurting
 * the hero on contact and sometimes neighing when the hero is near. Its update order matches the
 * other walkers: steer, accelerate, hurt flash, horizontal move and wall check, jump and vertical
 * move, a two-frame animation, gravity and landing. On death it bursts 5000 particles and also
 * sets to 0 the health of the world entity object at index 2, with a door sound.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.util.CalcDist;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;

public class FamineHorse extends Entity {
	
	private int xFrame;
	private long tillNextFrame;
	private boolean dead;
	private int hurt;
	
	public FamineHorse() {
		
		health = 3.5f;
		
		frame = Images.getSpriteImage("faminehorse", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);

		friction = 0.33f;

		xVelocity = 0.15f;
		maxXSpeed = 6.25f;

		maxFallSpeed = 16f;
		fallVelocity = 0.45f;

		maxYSpeed = 11.33f;
		yVelocity = 2.08f;

		jumpTime = 175;
		
		set(0, 2, 100, 50);
		drawBox = new Box(0, 0, 100, 50);
		
	}
	
	public void update(GameContainer gc, int delta, Camera cam) {
		// About a 2% chance per update to turn around on its own, speed and all.
		if (Math.random() * 1 >= 0.98f) {
			facingLeft = !facingLeft;
			// Speed is negated too, so it reverses at once instead of slowing down through
			// friction first.
			xSpeed = -xSpeed;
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
		
		if (!dead && hitTest(Game.hero)) {
			// Touching the hero costs it 0.03 health on every update.
			Game.hero.hurt(0.03f);
		}

		updateX();
		if (hitTestWalls()) {
			facingLeft = !facingLeft;
		}

		updateJump(delta);
		updateY();
		hitTestCeiling();
		
		if (tillNextFrame <= System.currentTimeMillis()) {
			
	         float scaler = 1f - Math.abs(xSpeed) / maxXSpeed;

	         // The frame delay runs from 105 ms at rest to 40 ms at full speed, alternating frames
	         // 0 and 1.
	         tillNextFrame = System.currentTimeMillis() + (long) (65f * scaler) + 40;

	         if (xFrame < 1) {
	            xFrame++;
	         } else
	            xFrame = 0;
	      }

	      frame = Images.getSpriteImage("faminehorse", xFrame, 0);
		
		updateGravity();
		hitTestFloor();
		
		// A neigh needs CalcDist.test to pass for the hero position against the centre with 450, a
		// 2% roll, and no horse sound already playing.
		if (CalcDist.test(Game.hero.x, Game.hero.y, getCenterX(), getCenterY(), 450) && Math.random() >= 0.98f && !Sounds.playing("horse1") && !Sounds.playing("horse2") && !Sounds.playing("horse3")) {
			// Picks 1, 2 or 3 to choose among horse1 to horse3.
			int num = (int) (Math.random() * 3.0) + 1;
			Sounds.play("horse" + num, (float) (Math.random() * 0.25 + 0.75), 1.f);
		}
	}
	
	public String getName() {
		return "faminehorse";
	}
	
	public void hurt(float amount) {
		if (dead) {
			return;
		}
		super.hurt(amount);
		hurt = 10;
		Sounds.play("hurt");
		
		if (health <= 0) {
			dead = true;
			Sounds.play("boss");

			for (int i = 0; i < 5000; i++) {
				Color c = Color.red;
				float s = (float) Math.random() * 2.49f + 0.01f;
				float deg = (float) Math.random() * 360f;
				c = c.darker(1.5f - s);
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int) (s * 2500f));
				ParticleManager.particles.add(p);
			}
			
			// The entity object at index 2 is removed when this one dies
			if (World.entityObjects.size() > 2) {
				if (World.entityObjects.get(2) != null) {
					Sounds.play("door");
					World.entityObjects.get(2).health = 0;
					// Setting the slot to null means a second death cannot act on it again, and
					// health 0 lets EntityManager remove that object.
					World.entityObjects.set(2, null);
				}
			}
		}
	}

}
