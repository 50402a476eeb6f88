/*
 * Flies an enemy that wanders in random diagonal directions and records its position on every
 * update. When a timer runs out, it retraces that path backwards one point per update until the
 * list is empty. Walls reverse its horizontal direction, and top or bottom hits reverse its
 * vertical one. A killing hit leaves it dead with 0.01 health. update then drops it in its last
 * horizontal direction, red and tilted by render, and the first top or bottom collision sets
 * health to 0 and bursts it into sparks.
 */
package net.brarevel.sos.entities;

import java.util.ArrayList;

import net.brarevel.ge.util.Box;
import net.brarevel.ge.util.Vec2F;
import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.util.Camera;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Squid extends Entity {
	private int xFrame; // Frame of animation
	private boolean flyLeft;
	private boolean flyUp;
	/**
	 * Updates left before the two-frame animation toggles. It is reset to 8, so a toggle happens
	 * on every ninth update.
	 */
	private int timeout;
	private boolean dead;
	/**
	 * Horizontal direction taken at death and held for the whole fall.
	 */
	private boolean dieLeft;
	private int hurt;
	private int returnToSpawn; // Time to wait then return
	private boolean goingToSpawn;
	private final int spawnTimer = 3000; // Time between returns to spawn
	/**
	 * Positions added on each update while not retracing, and taken back from the end during a
	 * retrace.
	 */
	private ArrayList<Vec2F> points;

	public Squid() {
		flyUp = Math.random() * 1.0 >= 0.5f;
		flyLeft = Math.random() * 1.0 >= 0.5f;
		frame = Images.getSpriteImage("squid", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);
		friction = .2f;
		xVelocity = .2f;
		maxXSpeed = 2f;
		maxYSpeed = 2f;
		yVelocity = .2f;
		set(0, 0, 32 * 1.5f, 44);
		drawBox = new Box(0, 0, 32 * 1.5f, 44);
		points = new ArrayList<>();
		// A random start between 0 and 3000 ms keeps squids from retracing in step.
		returnToSpawn = (int) (Math.random() * spawnTimer);
	}

	@Override
	public void render(GameContainer gc, Graphics g) {
		if (dead) {
			// The frame is tilted 30 degrees about its centre toward the fall direction. The
			// rotation is reset after drawing so later draws are not tilted.
			frame.setCenterOfRotation(getHalfWidth(), getHalfHeight());

			if (flyLeft) {
				frame.setRotation(-30f);
			} else {
				frame.setRotation(30f);
			}
		}

		super.render(gc, g);

		if (dead) {
			frame.setRotation(0f);
		}
	}

	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		if (timeout > 0) {
			timeout--;
		} else {
			timeout = 8;

			if (xFrame == 0) {
				xFrame = 1;
			} else {
				xFrame = 0;
			}

			frame = Images.getSpriteImage("squid", xFrame, 0);
		}

		// While retracing, the else branch runs again and keeps goingToSpawn true until the point
		// list empties.
		if (returnToSpawn > 0 && !goingToSpawn) {
			returnToSpawn -= delta;
		} else {
			goingToSpawn = true;
		}
		// A dead squid never retraces.
		if (dead) {
			goingToSpawn = false;
		}

		if (goingToSpawn && !dead) {
			// Get saved point and just set to it

			if (points.size() > 0) {
				Vec2F current = points.get(points.size() - 1);

				setLocation(current.x, current.y);

				// The second-to-last point is the next one to visit, and the squid faces left
				// unless that point lies to the right. This check needs at least three points.
				if (points.size() - 2 > 0) {
					facingLeft = !(points.get(points.size() - 2).x > current.x);
				}

				points.remove(points.size() - 1);
			} else {
				// Done! Stay still and reset timer
				returnToSpawn = spawnTimer;
				goingToSpawn = false;
			}
		}

		if (!goingToSpawn) {
			// Each axis flips on about 1% of updates.
			if (Math.random() * 100 >= 99) {
				flyUp = !flyUp;
			}
			if (Math.random() * 100 >= 99) {
				flyLeft = !flyLeft;
			}

			if (flyUp) {
				moveY(-1);
			} else {
				moveY(1);
			}
			if (flyLeft) {
				moveX(-1);
			} else {
				moveX(1);
			}
		}

		updateX();
		if (hitTestWalls()) {
			// Turn around
			flyLeft = !flyLeft;
		}
		updateY();
		if (hitTestTopBottom()) {
			// Turn around
			flyUp = !flyUp;

			// A squid falling after death ends its fall at the first top or bottom hit. There
			// health drops to 0, dead is cleared and 150 sparks are released.
			if (dead) {
				health = 0f;
				dead = false;

				Sounds.play("explosion");

				// Setup some particles
				for (int i = 0; i < 150; i++) {
					Color c = Color.red;
					float s = ((float) Math.random() * 1.49f) + 0.01f;
					float deg = ((float) Math.random() * 360);

					Particle p = new Particle(c, getCenterX(), getCenterY(), s,
							deg, (int) (s * 500));
					ParticleManager.particles.add(p);
				}
			}
		}

		// Update hurt time
		if (hurt > 0) {
			hurt--;
			// Turn red
			color = Color.red;
		} else {
			color = Color.white;
		}

		// If dead animate by a flip
		if (dead) {
			// Clearing flyUp on each update keeps it descending. Raising maxYSpeed from 2 to 8
			// lets it fall faster than it normally flies.
			flyUp = false;

			flyLeft = dieLeft;
			maxYSpeed = 8f;

			color = Color.red;
			frame = Images.getSpriteImage("squid", 0, 0);
		}

		// HIT HERO!
		if (!dead) {
			if (hitTest(Game.hero)) {
				Game.hero.hurt(0.01f);
			}
		}

		if (!goingToSpawn) {
			// Records the position after this update's move, so each recorded point becomes one
			// retrace step.
			points.add(new Vec2F(x, y));
		}
	}

	@Override
	public String getName() {
		return "squid";
	}

	@Override
	public void hurt(float amount) {
		// Hits during the death fall are ignored.
		if (dead) {
			return;
		}

		super.hurt(amount);

		Sounds.play("hurt");
		hurt = 10;
		// Shows frame 1 at once, until the animation timer next changes it.
		frame = Images.getSpriteImage("squid", 1, 0);

		if (health <= 0) {
			dead = true;
			dieLeft = flyLeft;

			// Keep barely alive while falling
			health = 0.01f;

			// Setup some particles
			for (int i = 0; i < 10; i++) {
				Color c = Color.red;
				// Only ten sparks are released here; the 150-spark burst comes when the fall ends.
				float s = ((float) Math.random() * 1.49f) + 0.01f;
				float deg = ((float) Math.random() * 360);

				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg,
						(int) (s * 500));
				ParticleManager.particles.add(p);
			}

			return;
		}
	}
}
