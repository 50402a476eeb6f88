/*
 * Base game object: a Box that carries speed, friction, gravity and jump state, and draws a
 * sprite. Subclasses drive it each tick: moveX/moveY ask for acceleration, updateX/updateY apply
 * friction when no move was asked and then shift the box, and the hitTest methods resolve overlap
 * from World.hitTest by snapping the box to the edge of the hit box. The moving flags are shared
 * between move and update, so a move call has to come before the matching update in the same tick,
 * or friction is applied instead. Jumps start in requestJump, count down in updateJump by the
 * frame delta, and are cleared by floor or ceiling contact.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.tiles.Tile;
import net.brarevel.sos.tiles.Tiles;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.Sound;

public class Entity extends Box {
	// Entity basic info
	public String name;
	public int id;
	
	public boolean solid = true;
	public boolean visible = true;
	public float health = 1f;
	
	// View
	public Image frame;
	public Color color;
	public boolean facingLeft;
	
	public int xFrame, yFrame;
	
	// For drawing
	public Box drawBox;
	
	// Audio
	public Sound sound;
	
	// Movement
	// Speeds
	public float xVelocity;
	public float yVelocity;
	
	public float friction;
	
	public float xSpeed, ySpeed;
	public float maxXSpeed, maxYSpeed;
	
	public boolean movingX, movingY;
	
	// Jumping and falling
	public boolean falling, jumping;
	public float maxFallSpeed;
	public float fallVelocity;
	public float fallSpeed;
	
	public float jumpHeight;
	public int jumpCounter;
	public int jumpTime; // in milliseconds
	
	// For grounds
	public Tile lastGroundTile;
	
	
	/**
	 * drawBox can differ in size from the collision box, and the offsets centre the sprite on it.
	 * For example, a 100 wide drawBox on an 80 wide box gives xOff 10, so the sprite is drawn 10
	 * left of x. drawBox must be set whenever frame is not null.
	 */
	public void render(GameContainer gc, Graphics g) {
		if (frame != null) {
			float xOff = (drawBox.getWidth() - getWidth()) / 2f;
			float yOff = (drawBox.getHeight() - getHeight()) / 2f;
			if (!facingLeft) {
				frame.draw((int)(getX() - xOff), (int)(getY() - yOff), drawBox.getWidth(), drawBox.getHeight(), color);
			} else {
				// A negative width mirrors the image, so the start x moves right by the drawBox
				// width to cover the same area.
				frame.draw((int)(getX() + drawBox.getWidth() - xOff), (int)(getY() - yOff), -drawBox.getWidth(), drawBox.getHeight(), color);
			}
		}
		
	}
	
	public void update(GameContainer gc, int delta, Camera cam) {
	
	
	}
	
	public void input(Input input, int delta, Camera cam) {
		
	}
	
	// Moving functions
	public void moveX(int dir) {
		// Adds xVelocity toward the sign of dir and clamps to ±maxXSpeed. For example, xSpeed 2.95
		// plus 0.1 gives 3.05, which is clamped to 3. A dir of 0 still sets movingX, which skips
		// friction in updateX.
		movingX = true;
		
		if (dir >= 1) {
			if (xSpeed < maxXSpeed) {
				xSpeed += xVelocity;
			}
			if (xSpeed > maxXSpeed) {
				xSpeed = maxXSpeed;
			}
		} else if (dir <= -1) {
			if (xSpeed > -maxXSpeed) {
				xSpeed -= xVelocity;
			}
			if (xSpeed < -maxXSpeed) {
				xSpeed = -maxXSpeed;
			}
		}
	}
	
	public void moveY(int dir) {
		movingY = true;
		
		if (dir >= 1) {
			if (ySpeed < maxYSpeed) {
				ySpeed += yVelocity;
			}
			if (ySpeed > maxYSpeed) {
				ySpeed = maxYSpeed;
			}
		} else if (dir <= -1) {
			if (ySpeed > -maxYSpeed) {
				ySpeed -= yVelocity;
			}
			if (ySpeed < -maxYSpeed) {
				ySpeed = -maxYSpeed;
			}
		}
	}
	
	/**
	 * Friction pulls toward zero only when no moveX came since the last call, and speeds within
	 * one friction step snap to 0. For example, 0.05 minus 0.065 gives -0.015, which is at most
	 * 0.065, so it becomes 0.
	 */
	public void updateX() {
		if (!movingX) {
			if (xSpeed > 0) {
				xSpeed -= friction;
			} else {
				xSpeed += friction;
			}
			
			if (Math.abs(xSpeed) <= friction) {
				xSpeed = 0;
			}
		} else {
			// Facing follows the sign while moving, and a speed of exactly 0 counts as facing
			// right.
			facingLeft = xSpeed < 0;
		}
		
		// Reset on every call, so the next tick needs a fresh moveX to keep accelerating.
		movingX = false;
			
		incX(xSpeed);
	}
	
	/**
	 * Same friction rule as updateX on the y axis, but it never changes facing.
	 */
	public void updateY() {
		if (!movingY) {
			if (ySpeed > 0) {
				ySpeed -= friction;
			} else {
				ySpeed += friction;
			}
			
			if (Math.abs(ySpeed) <= friction) {
				ySpeed = 0;
			}
		}
		
		movingY = false;

		incY(ySpeed);
	}
	
	/**
	 * fallSpeed is added on top of any ySpeed movement and only goes back to 0 on floor contact or
	 * resetVelocity.
	 */
	public void updateGravity() {
		if (fallSpeed < maxFallSpeed) {
			fallSpeed += fallVelocity;
		}
		
		if (fallSpeed > maxFallSpeed) {
			fallSpeed = maxFallSpeed;
		}
		
		incY(fallSpeed);
	}
	
	/**
	 * A jump can only start from the ground (not falling, not jumping), loading jumpTime ms into
	 * jumpCounter. Callers keep pushing upward while this returns true, until updateJump runs the
	 * counter out.
	 */
	public boolean requestJump() {
		// Set jumping and jump counter of entity
		if (!falling && !jumping) {
			jumping = true;
			jumpCounter = jumpTime;
		}

		if (jumpCounter > 0) { // If it is possible to jump (How long till falling)
			return true;
		} else {
			return false;
		}

	}

	public void updateJump(int delta) {
		if (jumpCounter > 0) {// If the jump counter is there lower it.
			// The counter can go below zero here, and the next call sets it back to 0.
			jumpCounter -= delta;

			jumping = true;
		} else {
			jumpCounter = 0; // Else just set to zero.
		}
	}
	
	public boolean hitTestFloor() {
		Box b = World.hitTest(this);
		
		if (b != null) {
			// Placed 0.01 above the top of the hit box so the box no longer overlaps it.
			setY(b.getY() - getHeight() - 0.01f);
			fallSpeed = 0;
			falling = false;
			jumping = false;
			jumpCounter = 0;
			ySpeed = 0;
			
			// Last ground tile
			int xT = Math.round(b.getX() / Tiles.SIZE);
			int yT = Math.round(b.getY() / Tiles.SIZE);
			if (World.inBounds(xT, yT)) {
				lastGroundTile = Tiles.get[World.fg[xT][yT]];
			} else {
				lastGroundTile = null;
			}
			
			return true;
		} else {
			falling = true;
			lastGroundTile = null;
			return false;
		}
	}
	
	public boolean hitTestCeiling() {
		Box b = World.hitTest(this);
		
		if (b != null) {
			setY(b.getEndY() + 0.01f);
			
			if (jumping) {
				// Hitting a ceiling mid-jump starts the fall at jumpHeight/4 instead of from 0.
				fallSpeed = jumpHeight / 4f;
			}
			
			jumpCounter = 0;
			ySpeed = 0;
			jumping = false;
			return true;
		} else {
			return false;
		}
	}
	
	public boolean hitTestWalls() {
		Box b = World.hitTest(this);
		
		if (b != null) {
			// The push-out direction comes from xSpeed, so with xSpeed 0 an overlap is left in
			// place and false is returned.
			if (xSpeed > 0) {
				setX(b.getX() - getWidth() - 0.01f);
				xSpeed = 0;
				return true;
			} else if (xSpeed < 0) {
				setX(b.getEndX() + 0.01f);
				xSpeed = 0;
				return true;
			}
		}
		
		return false;
	}
	
	public boolean hitTestTopBottom() {
		Box b = World.hitTest(this);
		
		if (b != null) {
			// Only ySpeed picks the direction; fallSpeed is not considered.
			if (ySpeed > 0) {
				setY(b.getY() - getHeight() - 0.01f);
				ySpeed = 0;
				return true;
			} else if (ySpeed < 0) {
				setY(b.getEndY() + 0.01f);
				ySpeed = 0;
				return true;
			}
		}
		
		return false;
	}
	
	public void resetVelocity() {
		xSpeed = 0;
		ySpeed = 0;
		fallSpeed = 0;
		jumpCounter = 0;
	}
	
	public void tp(float x, float y) {
		// Speeds are cleared so the entity keeps no momentum after teleporting.
		resetVelocity();
		setLocation(x, y);
	}
	
	// Getter Functions
	public String getName() {
		return name;
	}
	
	public void hurt(float amount) {
		// Health is not clamped; EntityManager removes the entity once health is 0 or less.
		health -= amount;
	}
}
