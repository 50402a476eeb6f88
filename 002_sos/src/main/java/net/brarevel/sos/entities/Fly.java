/*
 * Flying enemy that wanders randomly, logs every position it visits, and on a timer replays that
 * log backward to where its wandering began. Wandering flips its up and left directions at random
 * and bounces off walls, floors and ceilings, hurting the hero on contact. When its health runs
 * out it is kept alive at 0.01 while it tilts and falls in the direction it was facing. Touching
 * the top or bottom then explodes it into 150 particles and sets health to 0, so EntityManager
 * removes it.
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

public class Fly extends Entity {

	private int xFrame;
	private boolean flyLeft, flyUp;
	private int timeout;
	private boolean dead, dieLeft;
	private int hurt;

	/**
	 * Ms left before the next return trip. It starts at a random value below spawnTimer.
	 */
	private int returnToSpawn;
	private boolean goingToSpawn;
	private final int spawnTimer = 5000;
	
	/**
	 * One position per update while not returning, replayed from the newest.
	 */
	private ArrayList<Vec2F> points;

	public Fly() {
		flyUp = Math.random() * 1 >= 0.5;
		flyLeft = Math.random() * 1 >= 0.5; // This basically gives a 50/50 chance for the flyLeft bool to be true/false

		frame = Images.getSpriteImage("fly", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);
		
		friction = 0.2f;
		
		xVelocity = 0.2f;
		maxXSpeed = 2f;
		
		maxYSpeed = 2f;
		yVelocity = 0.2f;
		
		set(0, 0, 64, 48);
		drawBox = new Box(0, 0, 64, 48);
		
		points = new ArrayList<Vec2F>();
		
		returnToSpawn = (int) (Math.random() * spawnTimer);
	}

	public void render(GameContainer gc, Graphics g) {
		if (dead) {
			// While dead the sprite is tilted 30 degrees toward its fall side, then reset after
			// drawing so later draws of the frame are upright.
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

	public void update(GameContainer gc, int delta, Camera cam) {
		// The count runs 8 down to 0, so the frame switches every 9 updates.
		if (timeout > 0) {
			timeout--;
		} else {
			timeout = 8;
			if (xFrame < 1) {
				xFrame++;
			} else {
				xFrame = 0;
			}
			frame = Images.getSpriteImage("fly", xFrame, 0);
		}
		
		// Once the countdown reaches 0 or less, the return trip starts and the countdown stops
		// until it ends.
		if (returnToSpawn > 0 && !goingToSpawn) {
			returnToSpawn -= delta;
		} else {
			goingToSpawn = true;
		}
		
		if (dead) {
			goingToSpawn = false; // Don't return to spawn if dead
		}
			
		if (goingToSpawn && !dead) {
			if (points.size() > 0) {
				Vec2F current = points.get(points.size() - 1);
				// One logged point is popped per update and jumped to directly, so the return
				// takes as many updates as the wandering did.
				setLocation(current.x, current.y);
				
				if (points.size() - 2 > 0) {
					// Needs at least three points, and faces the point it will jump to next.
					facingLeft = !(points.get(points.size() - 2).x > current.x);
				}
				
				points.remove(points.size() - 1);
			} else {
				// With the log empty, the timer restarts, and new points are logged from here.
				returnToSpawn = spawnTimer;
				goingToSpawn = false; // Wait for next loop to move again
			}
		}
		
		if (!goingToSpawn) {
			// Each direction has about a 1% chance per update to flip.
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
			flyLeft = !flyLeft;
		}
		updateY();
		
		if (hitTestTopBottom()) {
			flyUp = !flyUp;
			
			// A dead fly that reaches a ceiling or floor sets health to 0 and clears dead, so
			// EntityManager removes it after this update.
			if (dead) {
				health = 0f;
				dead = false;
				Sounds.play("explosion");
				
				// Make explosion particles
				for (int i = 0; i < 150; i++) {
					Color c = Color.red;
					float s = (float) Math.random() * 1.49f + 0.01f;
					float deg = (float) Math.random() * 360f;
					Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int)(s * 500f));
					ParticleManager.particles.add(p);
				}
			}
		}
		
		if (hurt > 0) {
			hurt--;
			color = Color.red;
		} else {
			color = Color.white;
		}
		
		if (dead) {
			flyUp = false;
			flyLeft = dieLeft;
			
			// The raised cap lets the dead fly drop faster than it flew.
			maxYSpeed = 8f; // Falling speed
			
			color = Color.red;
			
			frame = Images.getSpriteImage("fly", 0, 0);
		}
		
		if (!dead && hitTest(Game.hero)) {
			Game.hero.hurt(0.01f);
		}
		
		if (!goingToSpawn) {
			points.add(new Vec2F(x, y));
		}
	}
	
	public String getName() {
		return "fly";
	}
	
	public void hurt(float amount) {
		if (dead) {
			return;
		}
		super.hurt(amount);
		Sounds.play("hurt");
		hurt = 10;
		frame = Images.getSpriteImage("fly", 1, 0);
		
		if (health <= 0) {
			dead = true;
			dieLeft = flyLeft;
			// Kept just above zero so EntityManager does not remove it until the fall ends.
			health = 0.01f;
			
			// Make some death particles
			for (int i = 0; i < 10; i++) {
				Color c = Color.red;
				if (Math.random() >= 0.5) {
					c = Color.yellow;
				}
				float s = (float) Math.random() * 1.49f + 0.01f;
				float deg = (float) Math.random() * 360f;
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int)(s * 500f));
				ParticleManager.particles.add(p);
			}
		}
	}

}
