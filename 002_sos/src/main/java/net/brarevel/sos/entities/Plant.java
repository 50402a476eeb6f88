/*
 * Runs a small walking enemy that patrols and turns at ledges, at walls or at random, and plays a
 * three-frame walk cycle tied to its speed. It shoots at the hero on a long timer when the hero is
 * near and on the side it walks towards. Between updates its stored facingLeft is kept inverted.
 * update flips it on entry and again on exit, so the logic in between sees the walking direction
 * while the base render sees the opposite. The fatal hit marks it dead and bursts into green
 * particles.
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

public class Plant extends Entity {

	/**
	 * Walk-cycle column, running 0, 1, 2 and then back to 0.
	 */
	private int xFrame;
	private long tillNextFrame;
	private boolean dead;
	private int hurt;
	/**
	 * Milliseconds until a shot may fire. The constructor starts it at a random value in [0,
	 * 2500).
	 */
	private int shootTimeout;

	public Plant() {
		// Sprite //
		frame = Images.getSpriteImage("plant", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);

		// Motion //
		friction = 0.15f;
		xVelocity = 0.15f;
		maxXSpeed = 1.66f;
		maxFallSpeed = 10.0f;
		fallVelocity = 0.45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 150;

		// Physics/Dimensions //
		set(0.0f, 0.0f, 32.0f, 32.0f);
		drawBox = new Box(0.0f, 0.0f, 28.0f, 32.0f);
		
		// Shoot Timeout //
		shootTimeout = (int) (Math.random() * 2500);
	}

	/**
	 * The opening flip undoes the inversion stored by the last line of the previous update.
	 */
	public void update(GameContainer gc, int delta, Camera cam) {
		// Basic AI code under WORLD COLLISION FOR X AXIS //

		facingLeft = !facingLeft;
		
		// Roughly a 2% chance per update call of turning round.
		if ((Math.random() * 1.0) >= 0.98f) {
			facingLeft = !facingLeft;
		}

		// A missing or non-solid tile one column left, in the row under the feet, sends it right,
		// and one on the right sends it left. The right check runs last, so it wins when both
		// sides are open.
		int xSpot = (int) (getCenterX() / Tiles.SIZE);
		int ySpot = (int) ((getEndY() / Tiles.SIZE) + 1.0f);

		if (World.inBounds(xSpot - 1, ySpot)) {
			if (Tiles.get[World.fg[xSpot - 1][ySpot]] == null) {
				facingLeft = false;
			}

			else {
				if (!Tiles.get[World.fg[xSpot - 1][ySpot]].solid) {
					facingLeft = false;
				}
			}
		}
		if (World.inBounds(xSpot + 1, ySpot)) {
			if (Tiles.get[World.fg[xSpot + 1][ySpot]] == null) {
				facingLeft = true;
			}

			else {
				if (!Tiles.get[World.fg[xSpot + 1][ySpot]].solid) {
					facingLeft = true;
				}
			}
		}

		if (facingLeft) {
			moveX(-1);
		} else {
			moveX(1);
		}

		if (jumping && requestJump()) {
			moveY(-1);
		}

		if (hurt > 0) {
			hurt--;
			color = Color.red;
		} else {
			hurt = 0;
			color = Color.white;
		}

		updateX();
		if (hitTestWalls()) {
			facingLeft = !facingLeft;
		}
		
		updateJump(delta);
		updateY();
		hitTestCeiling();
		
		// Frame delay is 105 ms at rest and 40 ms at maxXSpeed 1.66. For example, xSpeed 0.83
		// gives 32 + 40 = 72 ms.
		if (tillNextFrame <= System.currentTimeMillis()) {
			float scaler = 1.0f - Math.abs(xSpeed) / maxXSpeed;
			tillNextFrame = System.currentTimeMillis() + (long)(65 * scaler) + 40;
			if (xFrame < 2) {
				xFrame++;
			} else {
				xFrame = 0;
			}
		}
		
		// The timer counts down only while CalcDist.test passes with 500, and stops once it
		// reaches zero or below. The shot then waits until the hero is on the walking side, and
		// both sides count when the centres share an x.
		if (!dead && CalcDist.test(Game.hero.getCenterX(), Game.hero.getCenterY(), getCenterX(), getCenterY(), 500)) {
			if (shootTimeout > 0) {
				shootTimeout -= delta;
			}
			
			// Only shoot when facing the hero
			if (((getCenterX() <= Game.hero.getCenterX() && !facingLeft) || 
					(getCenterX() >= Game.hero.getCenterX() && facingLeft)) && shootTimeout <= 0) {
				// Restart the wait at 2500 ms, which is about 157 updates at delta 16. Then fire
				// along the angle from this centre to the hero's.
				shootTimeout = 2500;
				float degree = LineToAngle.getDegree(getCenterX(), getCenterY(), Game.hero.getCenterX(), Game.hero.getCenterY());
				EntityManager.bullets.add(new Bullet(Images.getImage("bullet"), getCenterX(), getCenterY(), 2.66f, degree, 0.1f, false));
				Sounds.play("plantShoot");
			}
		}
		
		frame = Images.getSpriteImage("plant", xFrame, 0);
		
		updateGravity();
		hitTestFloor();
		
		// Store the inverted direction for the base render and for the flip at the start of the
		// next update.
		facingLeft = !facingLeft;
	}
	
	public String getName() {
		return "plant";
	}

	public void hurt(float amount) {
		if (dead) return;
		
		super.hurt(amount);
		
		Sounds.play("hurt");
		hurt = 10;
		
		if (health <= 0) {
			dead = true;
			
			// Sound effect
			Sounds.play("explosion");
			
			// Do explosion
			for (int i = 0; i < 150; i++) {
				Color c = Color.green;
				float s = (float)Math.random() * 1.49f + 0.01f;
				float deg = (float)Math.random() * 360;
				c = c.darker(s);
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int)(s * 500));
				ParticleManager.particles.add(p);
			}
		}
	}
}
