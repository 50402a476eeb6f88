/*
 * A boss that wanders, flipping direction and jumping each with about a 2% chance per update, and
 * turning at walls. It deals 0.04 contact damage per update and alternates two frames faster as it
 * speeds up. The hurt override flashes it red for ten updates; on death it plays the boss sound,
 * bursts 5000 particles and sets Game.winTimeout.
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

public class Lust extends Entity {
	private int xFrame;
	private long tillNextFrame;
	
	private boolean dead;
	
	private int hurt;
	
	public Lust() {
		super();
		
		health = 5;
		
		frame = Images.getSpriteImage("lust", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);
		
		friction = 0.1f;
		
		xVelocity = 0.075f;
		maxXSpeed = 5f;
		
		maxFallSpeed = 16;
		fallVelocity = 0.45f;
		
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		
		jumpTime = 175;
		
		set(0, 2, 64, 60);
		drawBox = new Box(0, 0, 64, 64);
	}
	
	@Override
	public void render(GameContainer gc, Graphics g) {
		// Facing is mirrored only while super.render draws, then restored for movement logic.
		facingLeft = !facingLeft;
		
		super.render(gc, g);
		
		facingLeft = !facingLeft;
	}
	
	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		if(Math.random() * 1 >= 0.98f) {
			facingLeft = !facingLeft;
		}
		
		if(Math.random() * 1 >= 0.98f) {
			requestJump();
		}
		
		if(facingLeft) {
			moveX(-1);
		} else {
			moveX(1);
		}
		
		if(jumping) {
			// Upward force continues each update for as long as requestJump lets the ongoing jump
			// go on.
			if(requestJump()) {
				moveY(-1);
			}
		}
		
		// hurt
		if(hurt > 0) {
			hurt--;
			color = Color.red;
		} else {
			hurt = 0;
			color = Color.white;
		}
		
		// hurt hero
		if(!dead && hitTest(Game.hero)) {
			Game.hero.hurt(0.04f);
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
			// The frame interval is 105 ms at rest and 40 ms at maxXSpeed 5, so a speed of 2.5
			// gives 72 ms.
			float scaler = 1f - Math.abs(xSpeed) / maxXSpeed;
			tillNextFrame = System.currentTimeMillis() + ((long) (65 * scaler)) + 40;
			
			// Only frames 0 and 1 exist in this cycle.
			if(xFrame < 1) {
				xFrame++;
			} else {
				xFrame = 0;
			}
		}
		
		frame = Images.getSpriteImage("lust", xFrame, 0);
		
		// Gravity
		updateGravity();
		
		hitTestFloor();
	}
	
	@Override
	public String getName() {
		return "lust";
	}
	
	@Override
	public void hurt(float amount) {
		// Once dead, further hits do nothing, so the particle burst happens once.
		if(dead) return;
		
		super.hurt(amount);
		
		hurt = 10;
		
		Sounds.play("hurt");
		
		if(health <= 0) {
			dead = true;
			Sounds.play("boss");
			
			for(int i = 0; i < 5000; i++) {
				Color c = Color.red;
				float s = (float) Math.random() * 2.49f + 0.01f;
				float deg = (float) Math.random() * 360f;
				
				// s lies in [0.01, 2.5). Darkening by 1.5 - s makes larger particles brighter, and
				// lifetime s*2500 keeps them longer.
				c = c.darker(1.5f - s);
				
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int) (s * 2500));
				ParticleManager.particles.add(p);
			}
			
			Game.winTimeout = 3000;
		}
	}
}
