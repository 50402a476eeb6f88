/*
 * Runs a ground crawler that patrols platforms, turning back at ledges and walls and hurting
 * Game.hero by 0.025 on each update they touch. update runs the Entity steps in order: ledge
 * check, move request, horizontal move with wall test, jump, vertical move, three-frame animation,
 * contact damage, then gravity and floor test. render draws with facingLeft inverted while update
 * uses the flag as stored. hurt ignores hits after death, and on the killing hit it plays an
 * explosion and spawns a red and black spark burst.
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

public class Spider extends Entity {
	// Current frame of animation
	private int xFrame;
	private long tillNextFrame; // Time of next frame
	private boolean dead;
	/**
	 * Updates left of the red tint; set to 10 by hurt and lowered by one each update.
	 */
	private int hurt;

	public Spider() {
		frame = Images.getSpriteImage("spider", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);
		friction = .05f;
		xVelocity = .05f;
		maxXSpeed = 1.33f;
		maxFallSpeed = 10f;
		fallVelocity = .45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 150;
		health = 1.33f;
		set(0, 0, 32 * 2, 16 * 2);
		drawBox = new Box(0, 0, 32 * 2, 16 * 2);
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
		// Check for holes in path and check for if it IS a hole
		int xSpot = (int) (getCenterX() / Tiles.SIZE);
		int ySpot = (int) ((getEndY() / Tiles.SIZE) + 1); // Right below

		// Looks at the tiles diagonally below the centre column and faces away from a missing or
		// non-solid one. The right check runs last, so gaps on both sides leave it facing left.
		// Neighbours out of bounds are skipped.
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
		// A wall hit reverses the direction for the next update's move.
		if (hitTestWalls()) {
			// Turn around
			facingLeft = !facingLeft;
		}

		updateJump(delta);

		updateY();
		hitTestCeiling();

		if (tillNextFrame <= System.currentTimeMillis()) {
			// At half of maxXSpeed (xSpeed 0.665), scaler is 0.5 and the next frame comes in 32 +
			// 40 = 72 ms. At rest it comes in 105 ms.
			float scaler = 1.0f - (Math.abs(xSpeed) / maxXSpeed);

			// Move to next frame
			tillNextFrame = System.currentTimeMillis() + (long) (65.0f * scaler)
					+ 40;

			// The cycle runs 0, 1, 2, then back to 0.
			if (xFrame < 2) {
				// Move frames
				xFrame++;
			} else {
				// Reset
				xFrame = 0;
			}
		}

		if (!dead) {
			// Contact damage stops once the spider is dead.
			if (hitTest(Game.hero)) {
				Game.hero.hurt(0.025f);
			}
		}

		frame = Images.getSpriteImage("spider", xFrame, 0);

		updateGravity();
		hitTestFloor();
	}

	@Override
	public String getName() {
		return "spider";
	}

	@Override
	public void hurt(float amount) {
		// Blocks repeat deaths, so the explosion and burst play once.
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
				// About a quarter of the sparks are black; the rest stay red.
				if (Math.random() >= 0.75) {
					c = Color.black;
				}
				// Speed is in [0.01, 1.5) and life is s * 500 ms, so faster sparks last longer and
				// are drawn darker.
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
