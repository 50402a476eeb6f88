/*
 * Runs a rolling melee enemy that patrols and turns at ledges, at walls or at random. It spins its
 * sprite by an angle that grows with its speed and drains hero health on contact. Rendering always
 * draws it as facing left, applies the spin about a fixed offset centre, and then restores
 * facingLeft so movement is unaffected. A hit tints it red for ten updates, and the fatal hit
 * marks it dead and bursts into particles of one fixed colour.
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

public class Potato extends Entity {

	/**
	 * Spin angle in degrees, advanced in update and applied in render.
	 */
	private float rotation;
	private boolean dead;
	private int hurt;

	public Potato() {
		// Sprite //
		frame = Images.getImage("potato");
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
		set(0.0f, 0.0f, 28.0f, 28.0f);
		// Drawn 32 by 32 over a 28 by 28 collision box.
		drawBox = new Box(0.0f, 0.0f, 32.0f, 32.0f);
	}

	public void render(GameContainer gc, Graphics g) {
		// The base render always sees facingLeft as true. The real value is saved here and put
		// back after drawing.
		boolean temp = facingLeft;
		facingLeft = true;
		
		// Rotation is zeroed before the centre of rotation moves to (-12, 10), and then set to the
		// current spin.
		frame.setRotation(0f);
		frame.setCenterOfRotation(-12, 10);
		frame.setRotation(rotation);
		
		super.render(gc, g);
		facingLeft = temp;
	}

	public void update(GameContainer gc, int delta, Camera cam) {
		// Basic AI code under WORLD COLLISION FOR X AXIS //

		if ((Math.random() * 1.0) >= 0.98f) {
			// Roughly a 2% chance per update call of turning round.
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
		
		// Each update adds a base 0.1 × 2.3 = 0.23 plus xSpeed. At xSpeed 2.3 that is 2.53, and at
		// -2.3 it is -2.07, so it spins both ways but faster rightward. Once the angle passes
		// ±360, the next update sets it to 0 without adding.
		if (rotation > 360 || rotation < -360) {
			rotation = 0;
		} else {
			rotation += xVelocity * maxXSpeed + xSpeed;
		}
		
		// 0.013 hero health per update of overlap, and none once dead.
		if (!dead && hitTest(Game.hero)) {
			Game.hero.hurt(0.013f);
		}
		
		updateGravity();
		hitTestFloor();
	}

	public boolean hitTest(Box box) {
		return super.hitTest(box);
	}
	
	public String getName() {
		return "potato";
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
				Color c = Color.decode("0x6d5224");
				float s = (float)Math.random() * 1.49f + 0.01f;
				float deg = (float)Math.random() * 360;
				c = c.darker(s);
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int)(s * 500));
				ParticleManager.particles.add(p);
			}
		}
	}
}
