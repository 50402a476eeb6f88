/*
 * Runs a walking melee enemy that patrols and turns at ledges, at walls or at random. It drains
 * hero health on contact and plays a two-frame walk cycle whose frame delay follows its speed.
 * Rendering flips facingLeft around the base render, so the sprite is mirrored against the walking
 * direction without changing movement. A hit tints it red for ten updates, and the fatal hit marks
 * it dead and bursts into green and yellow particles.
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

public class Monster2 extends Entity {

	/**
	 * Walk-cycle column, either 0 or 1.
	 */
	private int xFrame;
	/**
	 * Wall-clock time in milliseconds when xFrame next advances. It starts at 0, so the first
	 * update advances the frame at once.
	 */
	private long tillNextFrame;
	private boolean dead;
	private int hurt;

	public Monster2() {
		// Sprite //
		frame = Images.getSpriteImage("monster2", 0, 0);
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
		set(0.0f, 0.0f, 64.0f, 64.0f);
		drawBox = new Box(0.0f, 0.0f, 64.0f, 64.0f);
	}

	public void render(GameContainer gc, Graphics g) {
		// Flipped only for the base render and restored right after, so update still reads the
		// walking direction.
		facingLeft = !facingLeft;
		super.render(gc, g);
		facingLeft = !facingLeft;
	}

	public void update(GameContainer gc, int delta, Camera cam) {
		// Basic AI code under WORLD COLLISION FOR X AXIS //

		if ((Math.random() * 1.0) >= 0.98f) {
			// Roughly a 2% chance per update call, so more updates per second mean more turns.
			facingLeft = !facingLeft;
		}

		// Checks the tiles one column either side of the centre, in the row below the feet. A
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
		
		if (tillNextFrame <= System.currentTimeMillis()) {
			// The frame delay shrinks with speed. At rest it is 65 + 40 = 105 ms, at xSpeed 1.15
			// (half of 2.3) it is 32 + 40 = 72 ms, and at full speed it is 40 ms.
			float scaler = 1.0f - Math.abs(xSpeed) / maxXSpeed;
			tillNextFrame = System.currentTimeMillis() + (long)(65 * scaler) + 40;
			if (xFrame < 1) {
				xFrame++;
			} else {
				xFrame = 0;
			}
		}

		// Takes 0.01 hero health on every update the boxes overlap, so contact damage grows with
		// the update rate. Once dead, it deals none.
		if (!dead && hitTest(Game.hero)) {
			Game.hero.hurt(0.01f);
		}
		
		// The sprite is fetched again each update from the current xFrame.
		frame = Images.getSpriteImage("monster2", xFrame, 0);
		
		updateGravity();
		hitTestFloor();
	}

	public String getName() {
		return "monster2";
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
				// Each particle picks green or yellow with even odds.
				if (Math.random() >= 0.5) {
					c = Color.yellow;
				}
				float s = (float)Math.random() * 1.49f + 0.01f;
				float deg = (float)Math.random() * 360;
				c = c.darker(s);
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int)(s * 500));
				ParticleManager.particles.add(p);
			}
		}
	}
}
