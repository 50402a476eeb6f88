/*
 * Moves a large charging enemy back and forth, hurting Game.hero on contact and sometimes playing
 * one of three horse sounds when the hero is near. Unlike the ground walkers it makes no ledge
 * check, so it turns only at random or on wall hits. The killing hit in hurt spawns a 5000-spark
 * burst and sets Game.winTimeout to 3000.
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

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;

public class RuinHorse extends Entity {
	// Current frame of animation
	private int xFrame;
	private long tillNextFrame; // Time of next frame
	private boolean dead;
	private int hurt;

	public RuinHorse() {
		health = 4f; // Set health
		frame = Images.getSpriteImage("ruinhorse", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);
		friction = .33f;
		xVelocity = .15f;
		maxXSpeed = 6.25f;
		maxFallSpeed = 16f;
		fallVelocity = .45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 175;
		set(0, 2, 60 * 3, 30 * 3);
		drawBox = new Box(0, 0, (60 * 3), (30 * 3));
	}

	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		// Small chance to turn around
		if ((Math.random() * 1) >= .98f) {
			facingLeft = !facingLeft;
			// Negating xSpeed as well makes the turn immediate, instead of first braking against
			// the speed built up the other way.
			xSpeed = -xSpeed;
		}

		// Do movement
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

		// Update hurt time
		if (hurt > 0) {
			hurt--;
			// Turn red
			color = Color.red;
		} else {
			hurt = 0;
			color = Color.white;
		}

		// HIT HERO!
		if (!dead) {
			// Damage is applied on every update the boxes overlap, so the total grows with the
			// time spent touching.
			if (hitTest(Game.hero)) {
				Game.hero.hurt(0.03f);
			}
		}

		updateX();
		if (hitTestWalls()) {
			// Turn around
			facingLeft = !facingLeft;
		}

		updateJump(delta);

		updateY();
		hitTestCeiling();

		if (tillNextFrame <= System.currentTimeMillis()) {
			// This uses the same timing as the other walkers: 105 ms per frame at rest, down to 40
			// ms at the maximum speed of 6.25.
			float scaler = 1.0f - (Math.abs(xSpeed) / maxXSpeed);

			// Move to next frame
			tillNextFrame = System.currentTimeMillis() + (long) (65.0f * scaler)
					+ 40;

			if (xFrame < 1) {
				// Move frames
				xFrame++;
			} else {
				// Reset
				xFrame = 0;
			}
		}

		frame = Images.getSpriteImage("ruinhorse", xFrame, 0);

		updateGravity();
		hitTestFloor();

		// Range is measured from the hero's x and y, not his centre. A sound then has a 2% chance
		// per update and starts only when none of the three clips is playing.
		if (CalcDist.test(Game.hero.x, Game.hero.y, getCenterX(), getCenterY(),
				450)) {
			if (Math.random() >= 0.98f) {
				if (!Sounds.playing("horse1") && !Sounds.playing("horse2")
						&& !Sounds.playing("horse3")) {
					// (int)(Math.random() * 3) is 0 to 2, so num is 1, 2 or 3. The first float
					// passed to play is random in 0.75 to 1.0.
					int num = (int) (Math.random() * 3) + 1;
					Sounds.play("horse" + num, (float) ((Math.random() * .25) + .75),
							1f);
				}
			}
		}
	}

	@Override
	public String getName() {
		return "ruinhorse";
	}

	@Override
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

			// Setup some particles
			for (int i = 0; i < 5000; i++) {
				Color c = Color.red;

				// Speeds span [0.01, 2.5) and life is s * 2500, so s = 2 lives 5000 ms. darker(1.5
				// - s) darkens the slow sparks most.
				float s = ((float) Math.random() * 2.49f) + 0.01f;
				float deg = ((float) Math.random() * 360);

				// Lots of red sparks flying out
				c = c.darker(1.5f - s);

				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg,
						(int) (s * 2500));
				ParticleManager.particles.add(p);
			}
			
			Game.winTimeout = 3000;

			return;
		}
	}
}
