/*
 * Runs the final enemy, a large, fast walker with 5 health that turns and asks to jump at random.
 * It skips any ledge check and drains hero health on contact. The hit that takes health to zero
 * plays the boss sound, spawns 5000 red particles and sets Game.winTimeout to 3000, which the code
 * marks as winning the game.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.util.Camera;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Reaper extends Entity {

	private boolean dead;
	private int hurt;

	public Reaper() {
		// Replaces the inherited starting health.
		health = 5.0f;
		
		// Sprite //
		frame = Images.getImage("grims_reaper");
		color = new Color(1f, 1f, 1f, 1f);

		// Motion //
		friction = 0.10f;
		xVelocity = 0.075f;
		maxXSpeed = 5.0f;
		maxFallSpeed = 16f;
		fallVelocity = 0.45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 175;

		// Physics/Dimensions //
		set(0.0f, 2, 70, 70);
		drawBox = new Box(0.0f, 0.0f, 70, 70);
	}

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

		// Roughly a 2% chance per update of asking for a jump. The result is discarded here, and
		// the jumping check below decides whether it moves up.
		if ((Math.random() * 1.0) >= 0.98f) {
			requestJump();
		}

		// No ledge check comes before this, so it walks straight off edges.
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

		// Contact damage is checked before this update's movement, at 0.04 hero health per update
		// of overlap.
		if (!dead && hitTest(Game.hero)) {
			Game.hero.hurt(0.04f);
		}
		

		updateX();
		if (hitTestWalls()) {
			facingLeft = !facingLeft;
		}
		
		updateJump(delta);
		updateY();
		hitTestCeiling();
		
		updateGravity();
		hitTestFloor();
	}

	public String getName() {
		return "reaper";
	}

	public void hurt(float amount) {
		if (dead) return;
		
		super.hurt(amount);
		
		hurt = 10;
		
		Sounds.play("hurt");
		
		if (health <= 0) {
			dead = true;
			
			// Sound effect
			Sounds.play("boss");
			
			// Do explosion
			for (int i = 0; i < 5000; i++) {
				Color c = Color.red;
				// s lies in [0.01, 2.5), so darker gets 1.5 − s, from 1.49 down to just above −1.
				// Times 2500, s gives the last particle argument, from 25 to 6249.
				float s = (float)Math.random() * 2.49f + 0.01f;
				float deg = (float)Math.random() * 360;
				c = c.darker(1.5f - s);
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int)(s * 2500));
				ParticleManager.particles.add(p);
			}
			
			// The game has been won.
			Game.winTimeout = 3000;
		}
	}
}
