/*
 * Drives a ranged enemy that turns but never pushes itself sideways: each update sets its facing
 * from the hero's side and the ground tiles below, then runs the inherited motion and collision
 * steps. While the hero is near, it fires a bullet at the hero each time a millisecond timer runs
 * out. A hit tints it red for ten updates. The first hit that leaves health at or below zero marks
 * it dead and spawns one burst of particles.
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

public class Monster extends Entity {

	/**
	 * Set once health reaches zero. It stops further hurt handling and stops shooting.
	 */
	private boolean dead;
	/**
	 * Updates of red tint left. hurt sets it to 10 and update counts it down by one each call.
	 */
	private int hurt;
	/**
	 * Milliseconds until the next shot. The constructor starts it at a random value in [0, 750),
	 * so monsters created together do not fire in step.
	 */
	private int shootTimeout;

	public Monster() {
		// Sprite //
		frame = Images.getImage("monster");
		color = new Color(1f, 1f, 1f, 1f);

		// Motion //
		maxFallSpeed = 10.0f;
		fallVelocity = 0.45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 150;

		// Physics/Dimensions //
		set(0.0f, 0.0f, 64.0f, 60.0f);
		drawBox = new Box(0.0f, 0.0f, 64.0f, 64.0f);
		
		// Shoot Timeout //
		shootTimeout = (int) (Math.random() * 750);
	}

	/**
	 * facingLeft is first set true when the hero is at or right of this centre, and the two ground
	 * checks can then override it. The last line inverts the result, so the stored value ends up
	 * false when the hero is to the right.
	 */
	public void update(GameContainer gc, int delta, Camera cam) {
		// Basic AI code under WORLD COLLISION FOR X AXIS //

		facingLeft = (!(getCenterX() > Game.hero.getCenterX()));

		// Tile column of the centre and the tile row just under the feet. A missing or non-solid
		// tile one column left sets facingLeft false, and one column right sets it true. The right
		// check runs last, so it wins when both sides are open.
		int xSpot = (int) (getCenterX() / Tiles.SIZE);
		int ySpot = (int) ((getEndY() / Tiles.SIZE) + 1.0f);

		if (World.inBounds(xSpot - 1, ySpot)) {
			if (Tiles.get[World.fg[xSpot - 1][ySpot]] == null) {
				facingLeft = false;
			} else if (!Tiles.get[World.fg[xSpot - 1][ySpot]].solid) {
				facingLeft = false;
			}
		}
		if (World.inBounds(xSpot + 1, ySpot)) {
			if (Tiles.get[World.fg[xSpot + 1][ySpot]] == null) {
				facingLeft = true;
			} else if (!Tiles.get[World.fg[xSpot + 1][ySpot]].solid) {
				facingLeft = true;
			}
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

		// No moveX call comes before this, unlike the walking enemies in this package.
		updateX();
		hitTestWalls();
		updateJump(delta);
		updateY();
		hitTestCeiling();
		
		// The timer runs down only while CalcDist.test passes for the hero's centre and this one
		// with 350.
		if (!dead && CalcDist.test(Game.hero.getCenterX(), Game.hero.getCenterY(), getCenterX(), getCenterY(), 350)) {
			if (shootTimeout > 0) {
				shootTimeout -= delta;
			}
			
			// After a reset to 750 with delta 16, the next shot comes on the 47th update (750 − 47
			// × 16 = −2). Each bullet is aimed along the angle from this centre to the hero's.
			if (shootTimeout <= 0) {
				shootTimeout = 750;
				float degree = LineToAngle.getDegree(getCenterX(), getCenterY(), Game.hero.getCenterX(), Game.hero.getCenterY());
				EntityManager.bullets.add(new Bullet(Images.getImage("bullet"), getCenterX(), getCenterY(), 2.66f, degree, 0.1f, false));
				Sounds.play("plantShoot");
			}
		}
		
		updateGravity();
		hitTestFloor();
		
		// Store the inverted facing. It is overwritten near the top of the next update.
		facingLeft = !facingLeft;
	}

	public String getName() {
		return "monster";
	}

	/**
	 * Plays the hurt sound and restarts the red tint on each hit before death. The dead guard
	 * makes the explosion run once.
	 */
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
				Color c = Color.decode("0xc68d7d");
				// s lies in [0.01, 1.5). It darkens the colour, is the particle's fourth argument
				// and, times 500, gives its last argument, from 5 to 749.
				float s = (float)Math.random() * 1.49f + 0.01f;
				float deg = (float)Math.random() * 360;
				c = c.darker(s);
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int)(s * 500));
				ParticleManager.particles.add(p);
			}
		}
	}
}
