/*
 * Runs a small walking melee enemy that patrols and turns at ledges, at walls or at random, and
 * drains hero health while their boxes overlap. Rendering flips facingLeft around the base render,
 * which mirrors the sprite against the walking direction without changing movement. A hit tints it
 * red for ten updates. The fatal hit marks it dead, stops contact damage and bursts into red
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
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Rat extends Entity {

	private boolean dead;
	/**
	 * Updates of red tint left after a hit. It counts down once per update.
	 */
	private int hurt;

	public Rat() {
		// Sprite //
		frame = Images.getImage("rat");
		color = new Color(1f, 1f, 1f, 1f);

		// Motion //
		friction = 0.15f;
		xVelocity = 0.1f;
		maxXSpeed = 2.3f;
		maxFallSpeed = 10.0f;
		fallVelocity = 0.45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 150;

		// Physics/Dimensions //
		set(0.0f, 0.0f, 36.0f, 16.0f);
		drawBox = new Box(0.0f, 0.0f, 36.0f, 16.0f);
	}

	/**
	 * Flip only for drawing. It is restored before returning, so update still reads the walking
	 * direction.
	 */
	public void render(GameContainer gc, Graphics g) {
		facingLeft = !facingLeft;
		super.render(gc, g);
		facingLeft = !facingLeft;
	}

	public void update(GameContainer gc, int delta, Camera cam) {
		// Basic AI code under WORLD COLLISION FOR X AXIS //

		if ((Math.random() * 1.0) >= 0.98f) {
			// Roughly a 2% chance per update call of turning round.
			facingLeft = !facingLeft;
		}

		// Looks at the tiles one column either side of the centre, in the row below the feet. A
		// missing or non-solid tile on the left sends it right, and one on the right sends it
		// left. The right check runs last, so it wins when both sides are open.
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
		// Turn back whenever hitTestWalls reports a wall contact.
		if (hitTestWalls()) {
			facingLeft = !facingLeft;
		}
		
		updateJump(delta);
		updateY();
		hitTestCeiling();

		// 0.01 hero health per update of overlap.
		if (!dead && hitTest(Game.hero)) {
			Game.hero.hurt(0.01f);
		}
		
		updateGravity();
		hitTestFloor();
	}

	public String getName() {
		return "rat";
	}

	public void hurt(float amount) {
		// The dead guard makes the sound and the death burst run only once.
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
				Color c = Color.red;
				// s lies in [0.01, 1.5). It sets the darkening, is the particle's fourth argument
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
