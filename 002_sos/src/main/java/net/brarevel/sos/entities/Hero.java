/*
 * The player character. input turns keys and the mouse into movement, jumps, weapon switching and
 * facing, then forwards input to the selected weapon. update applies physics in a fixed order,
 * throws dust while running on the ground, and picks animation frames. coins and bullets are
 * public counters; GunWeapon reads bullets.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Engine;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.util.Camera;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class Hero extends Entity {
	private int xFrame;
	private long tillNextFrame;
	
	private Weapon[] weapons;
	public int selectedWeapon = 0;
	
	public int coins = 0;
	public int bullets = 0;
	
	public Hero() {
		super();
		
		frame = Images.getSpriteImage("player", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);
		
		friction = 0.4f;
		
		xVelocity = 0.3f;
		maxXSpeed = 5.3f;
		
		maxFallSpeed = 16;
		fallVelocity = 0.45f;
		
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		
		jumpTime = 135;
		
		set(0, 0, 38, 58);
		drawBox = new Box(0, 0, 60, 60);
		
		// Weapons
		weapons = new Weapon[2];
		weapons[0] = new GunWeapon();
		weapons[1] = new SwordWeapon();
		// Index 1 is the sword, so play starts with it selected.
		selectedWeapon = 1;
	}
	
	@Override
	public void render(GameContainer gc, Graphics g) {
		super.render(gc, g);
		
		// The weapon is drawn after the body so it overlays it, anchored at the entity's top-left.
		weapons[selectedWeapon].render(getX(), getY(), 0, facingLeft);
	}
	
	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		// X axis
		updateX();
		hitTestWalls();
		
		// Jumping
		updateJump(delta);
		
		// Y Axis
		updateY();
		hitTestCeiling();
		
		// Particles
		if(xSpeed != 0 && !falling) {
			// Dust appears with about a 25% chance per update, only while moving horizontally and
			// not falling.
			if(Math.random() >= 0.75) {
				// A random integer 0..9 times 111111 gives a grey hex string; 3 gives "0x333333"
				// and 0 gives "0x0".
				Color c = Color.decode("0x" + Math.round(Math.random() * 9) * 111111);
				float s = (float) Math.random() * 0.99f + 0.01f;
				float deg = (float) Math.random() * 360f;
				
				c = c.brighter(1.75f);
				
				// The particle spawns 2 px above the feet at the horizontal centre, with lifetime
				// s*500.
				Particle p = new Particle(c, getCenterX(), getEndY() - 2, s, deg, (int) (s * 500));
				ParticleManager.particles.add(p);
			}
		}
		
		// Animation
		if(falling && !jumping) {
			frame = Images.getSpriteImage("player", 0, 1);
		} else {
			if(tillNextFrame <= System.currentTimeMillis()) {
				// The interval shrinks with speed: 105 ms at rest, 40 ms at maxXSpeed, and
				// 65*0.5+40 = 72 ms at half speed.
				float scaler = 1f - Math.abs(xSpeed) / maxXSpeed;
				tillNextFrame = System.currentTimeMillis() + ((long) (65 * scaler)) + 40;
				
				if(xFrame < 2) {
					xFrame++;
				} else {
					xFrame = 0;
				}
			}
			
			if(jumping) {
				frame = Images.getSpriteImage("player", 0, 1);
			} else if(Math.abs(xSpeed) <= 0) {
				// When standing still, the cycle resets to 0 so walking restarts from its first
				// frame.
				xFrame = 0;
				frame = Images.getSpriteImage("player", 1, 1);
			} else {
				frame = Images.getSpriteImage("player", xFrame, 0);
			}
		}
		
		// Gravity
		updateGravity();
		
		hitTestFloor();
	}
	
	@Override
	public void input(Input input, int delta, Camera cam) {
		// Input (UP/W/Space)
		if(input.isKeyDown(Input.KEY_W) || input.isKeyDown(Input.KEY_UP) || input.isKeyDown(Input.KEY_SPACE)) {
			// The jump sound plays only when a new jump is granted, not on every held update.
			if(!jumping) {
				if(requestJump()) {
					Sounds.get("jump").play();
				}
			}
			
			if(requestJump()) {
				// Zeroing fallSpeed while the jump is allowed keeps gravity from cancelling the
				// upward push.
				moveY(-1);
				fallSpeed = 0;
			}
		} else {
			// Releasing the key clears the jump state, so holding it cannot resume a jump mid-air
			// and a new press starts fresh.
			jumpCounter = 0;
			jumping = false;
		}
		
		// Input (Left/A)
		if(input.isKeyDown(Input.KEY_LEFT) || input.isKeyDown(Input.KEY_A)) {
			moveX(-1);
		} else if(input.isKeyDown(Input.KEY_D) || input.isKeyDown(Input.KEY_RIGHT)) {
			moveX(1);
		}
		
		// Weapon switching
		if(input.isKeyPressed(Input.KEY_TAB)) {
			Sounds.play("sword");
			
			// Toggles between 0 and 1, playing the sword sound on every switch.
			if(selectedWeapon <= 0) {
				selectedWeapon = 1;
			} else {
				selectedWeapon = 0;
			}
		}
		
		// Facing left or right
		if(input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)) {
			// Facing follows the mouse only while the left button is held, using the same
			// screen-to-world conversion as GunWeapon.
			facingLeft = (((input.getMouseX() / Engine.xScale) + cam.getX()) < getCenterX());
		}
		
		// The weapon updates after facing is set, so it uses this update's direction.
		weapons[selectedWeapon].update(this, input, delta, cam);
	}
	
	@Override
	public String getName() {
		return "hero";
	}
	
	@Override
	public void hurt(float amount) {
		// The sound plays on every call, even when amount is 0.
		Sounds.play("hurt");
		super.hurt(amount);
	}
}
