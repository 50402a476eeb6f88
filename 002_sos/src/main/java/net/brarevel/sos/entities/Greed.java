/*
 * A boss that roams, jumps at random, bounces off walls, snorts now and then, and shoots at the
 * hero every two seconds while the hero is within 500 units. Each update runs horizontal move,
 * wall test, jump, vertical move, ceiling test, animation, gravity and floor test in that order.
 * The hurt override flashes it red, and on death it sprays particles and sets Game.winTimeout.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.util.CalcDist;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.util.LineToAngle;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Greed extends Entity {
	private int xFrame;
	private long tillNextFrame;
	
	private boolean dead;
	
	private int hurt;
	
	private int shootTimeout;
	
	public Greed() {
		super();
		
		health = 5;
		
		frame = Images.getSpriteImage("greed", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);
		
		friction = 0.1f;
		
		xVelocity = 0.05f;
		maxXSpeed = 3.5f;
		
		maxFallSpeed = 16;
		fallVelocity = 0.45f;
		
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		
		jumpTime = 175;
		
		set(0, 2, 50, 50);
		drawBox = new Box(0, 0, 50, 50);
		
		shootTimeout = 1000;
	}
	
	@Override
	public void render(GameContainer gc, Graphics g) {
		// facingLeft is inverted only around super.render and restored afterwards, so the drawing
		// is mirrored while update still sees the real direction.
		facingLeft = !facingLeft;
		
		super.render(gc, g);
		
		facingLeft = !facingLeft;
	}
	
	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		// With about a 10% chance per update, the direction is re-picked from the hero's position:
		// facingLeft becomes true when the hero's centre is to the right.
		if(Math.random() * 1 >= 0.90f) {
			facingLeft = (Game.hero.getCenterX() > getCenterX());
		}
		
		if(Math.random() * 1 >= 0.95f) {
			requestJump();
		}
		
		if(facingLeft) {
			moveX(-1);
		} else {
			moveX(1);
		}
		
		if(jumping) {
			if(requestJump()) {
				moveY(-1);
			}
		}
		
		// hurt
		if(hurt > 0) {
			// The counter is set to 10 by hurt() and drops by one per update, so the red tint
			// lasts ten updates.
			hurt--;
			color = Color.red;
		} else {
			hurt = 0;
			color = Color.white;
		}
		
		// hurt hero
		if(!dead && hitTest(Game.hero)) {
			// Contact damage is applied every update of overlap while alive.
			Game.hero.hurt(0.001f);
		}
		
		// X axis
		updateX();
		
		if(hitTestWalls()) {
			facingLeft = !facingLeft;
		}
		
		// Jumping
		updateJump(delta);
		
		// Y Axis
		updateY();
		
		hitTestCeiling();
		
		// Animation
		if(tillNextFrame <= System.currentTimeMillis()) {
			// Frames cycle 0, 1, 2 every 100 ms of wall-clock time, regardless of delta.
			tillNextFrame = System.currentTimeMillis() + 100;
			
			if(xFrame < 2) {
				xFrame++;
			} else {
				xFrame = 0;
			}
		}
		
		frame = Images.getSpriteImage("greed", xFrame, 0);
		
		// Gravity
		updateGravity();
		
		hitTestFloor();
		
		if(Math.random() >= 0.98f) { // Sound time.
			// A new snort starts only when none of the three is playing. (int)(random*3)+1 gives
			// 1, 2 or 3, and the first float is random in [0.75, 1.0).
			if(!Sounds.playing("snort1") && !Sounds.playing("snort2") && !Sounds.playing("snort3")) {
				int num = (int) (Math.random() * 3) + 1;
				
				Sounds.play("snort" + num, (float) (Math.random() * 0.25f + 0.75f), 1f);
			}
		}
		
		if(!dead && CalcDist.test(Game.hero.getCenterX(), Game.hero.getCenterY(), getCenterX(), getCenterY(), 500f)) {
			// The countdown runs only while the hero is in range and the boss is alive. The first
			// shot comes after 1000 ms, and later shots come 2000 ms apart.
			if(shootTimeout > 0) {
				shootTimeout -= delta;
			} else {
				shootTimeout = 2000;
				float degree = LineToAngle.getDegree(getCenterX(), getCenterY(), Game.hero.getCenterX(), Game.hero.getCenterY());
				
				EntityManager.bullets.add(new Bullet(Images.getImage("bullet"), getCenterX(), getCenterY(), 3.5f, degree, 0.33f, false));
				
				Sounds.play("greedShoot");
			}
		}
	}
	
	@Override
	public String getName() {
		return "greed";
	}
	
	@Override
	public void hurt(float amount) {
		// This guard stops later hits from replaying the death effects.
		if(dead) return;
		
		super.hurt(amount);
		
		hurt = 10;
		
		Sounds.play("hurt");
		
		if(health <= 0) {
			dead = true;
			Sounds.play("boss");
			
			for(int i = 0; i < 5000; i++) {
				Color c = Color.red;
				// s lies in [0.01, 2.5). The colour is darkened by 1.5 - s, and the lifetime is
				// s*2500, so s=1 gives 2500.
				float s = (float) Math.random() * 2.49f + 0.01f;
				float deg = (float) Math.random() * 360f;
				
				c = c.darker(1.5f - s);
				
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int) (s * 2500));
				ParticleManager.particles.add(p);
			}
			
			Game.winTimeout = 3000;
		}
	}
}
