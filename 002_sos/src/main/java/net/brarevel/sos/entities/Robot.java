/*
 * Drives a walking, shooting ground enemy. Each update picks a direction from random turns, ledge
 * checks and wall hits, then runs the Entity steps in a fixed order: horizontal move, jump,
 * vertical move, gravity and floor. It also advances a two-frame walk cycle and fires a bullet at
 * Game.hero when CalcDist.test passes with a range of 500 and the hero is on the side it faces.
 * The facingLeft flag is stored inverted between calls. Both update and render flip it on entry
 * and back on exit, so the code inside sees the direction of travel.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.tiles.Tiles;
import net.brarevel.sos.util.CalcDist;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.util.LineToAngle;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Robot extends Entity {
	// Current frame of animation
	private int xFrame;
	private long tillNextFrame; // Time of next frame
	private boolean dead;
	/**
	 * Updates left to show the red tint; hurt sets it to 10 and each update lowers it by one, so
	 * it counts updates rather than milliseconds.
	 */
	private int hurt;
	/**
	 * Milliseconds until the next shot may fire; it counts down by delta only while the hero is in
	 * range.
	 */
	private int shootTimeout;

	public Robot() {
		health = 1.5f; // Set health
		frame = Images.getSpriteImage("robot", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);
		friction = .1f;
		xVelocity = .1f;
		maxXSpeed = 1f;
		maxFallSpeed = 10f;
		fallVelocity = .45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 150;
		set(0, 0, 32 * 3, 24 * 3);
		drawBox = new Box(0, 0, (32 * 3), (24 * 3));
		// A random start between 0 and 3500 ms staggers the first shots of robots spawned at the
		// same time.
		shootTimeout = (int) (Math.random() * 3500);
	}

	@Override
	public void render(GameContainer gc, Graphics g) {
		// Just reverse the opposite way
		facingLeft = !facingLeft;

		super.render(gc, g);

		facingLeft = !facingLeft;
	}

	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		// Flip direction for this update, flipped back at the end
		facingLeft = !facingLeft;

		// Small chance to turn around
		if ((Math.random() * 1) >= .98f) {
			// Math.random() is below 1, so this turn happens on about 2% of updates.
			facingLeft = !facingLeft;
		}

		// Check left
		int xSpot = (int) (getCenterX() / Tiles.SIZE);
		int ySpot = (int) ((getEndY() / Tiles.SIZE) + 1); // Right below

		// The tiles diagonally below the centre column are tested, and a missing or non-solid one
		// turns the robot away from that edge. The right check runs last, so with gaps on both
		// sides it ends up facing left. Neighbours outside the world are skipped, causing no turn.
		if (World.inBounds(xSpot - 1, ySpot)) {
			if (Tiles.get[World.fg[xSpot - 1][ySpot]] == null) {
				// If air turn
				facingLeft = false;
			} else if (!Tiles.get[World.fg[xSpot - 1][ySpot]].solid) {
				// If not solid turn
				facingLeft = false;
			}
		}

		// Check right
		if (World.inBounds(xSpot + 1, ySpot)) {
			if (Tiles.get[World.fg[xSpot + 1][ySpot]] == null) {
				// If air turn
				facingLeft = true;
			} else if (!Tiles.get[World.fg[xSpot + 1][ySpot]].solid) {
				// If not solid turn
				facingLeft = true;
			}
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

		updateX();
		if (hitTestWalls()) {
			// Turn around
			facingLeft = !facingLeft;
		}

		updateJump(delta);

		updateY();
		hitTestCeiling();

		if (tillNextFrame <= System.currentTimeMillis()) {
			// Slower walking gives slower frames: at rest scaler is 1 and the next frame comes in
			// 65 + 40 = 105 ms. At xSpeed 0.5 of a maximum of 1, scaler is 0.5, giving 32 + 40 =
			// 72 ms, and at full speed it is 40 ms.
			float scaler = 1.0f - (Math.abs(xSpeed) / maxXSpeed);

			// Move to next frame
			tillNextFrame = System.currentTimeMillis() + (long) (65.0f * scaler)
					+ 40;

			// Two frames, 0 and 1, alternate.
			if (xFrame < 1) {
				// Move frames
				xFrame++;
			} else {
				// Reset
				xFrame = 0;
			}
		}

		if (!dead) {
			if (CalcDist.test(Game.hero.getCenterX(), Game.hero.getCenterY(),
					getCenterX(), getCenterY(), 500)) {
				if (shootTimeout > 0) {
					shootTimeout -= delta;
				}

				// Fires only toward the side it is facing; an equal centre X passes for either
				// facing.
				if ((getCenterX() <= Game.hero.getCenterX() && !facingLeft)
						|| getCenterX() >= Game.hero.getCenterX()
						&& facingLeft) {
					if (shootTimeout <= 0) {
						// Good to shoot
						shootTimeout = 3500;

						float degree = LineToAngle.getDegree(getCenterX(),
								getCenterY(), Game.hero.getCenterX(),
								Game.hero.getCenterY());

						// The bullet starts at the robot's centre along the angle from its centre
						// to the hero's centre.
						EntityManager.bullets.add(new Bullet(Images
								.getImage("bullet"), getCenterX(),
								getCenterY(), 2.66f, degree, .15f, false));

						Sounds.play("plantShoot");
					}
				}
			}
		}

		frame = Images.getSpriteImage("robot", xFrame, 0);

		updateGravity();
		hitTestFloor();

		// Flip direction back
		facingLeft = !facingLeft;
	}

	@Override
	public String getName() {
		return "robot";
	}

	@Override
	public void hurt(float amount) {
		// Once dead, further hits are ignored, so the death sound and burst happen once.
		if (dead) {
			return;
		}

		super.hurt(amount);

		Sounds.play("hurt");
		hurt = 10;

		if (health <= 0) {
			dead = true;

			Sounds.play("explosion");

			// Setup some particles
			for (int i = 0; i < 150; i++) {
				Color c = Color.red;
				// Each of the 150 sparks gets a speed s in [0.01, 1.5), a random heading and a
				// life of s * 500; for example, s = 1 lives 500. darker(s) makes the faster sparks
				// darker.
				float s = ((float) Math.random() * 1.49f) + 0.01f;
				float deg = ((float) Math.random() * 360);
				c = c.darker(s);

				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg,
						(int) (s * 500));
				ParticleManager.particles.add(p);
			}

			return;
		}
	}
}
