/*
 * An enemy that randomly switches between sitting and walking. While sitting it neither moves,
 * animates, hurts the hero nor takes damage. While walking it reads the foreground tiles
 * below-left and below-right and turns away from gaps, reverses at walls, and deals contact
 * damage. On death it plays an explosion and scatters 150 brown particles.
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

public class Mimic extends Entity {
	private int xFrame;
	private long tillNextFrame;
	
	private boolean dead;
	
	private int hurt;
	
	private boolean sitting;
	
	public Mimic() {
		super();
		
		frame = Images.getSpriteImage("mimic", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);
		
		friction = 0.15f;
		
		xVelocity = 0.1f;
		maxXSpeed = 2.3f;
		
		maxFallSpeed = 10;
		fallVelocity = 0.45f;
		
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		
		jumpTime = 150;
		
		set(0, 0, 54, 54);
		drawBox = new Box(0, 0, 54, 54);
		
		// About a 10% chance to start out sitting.
		sitting = (Math.random() > 0.90f);
	}
	
	@Override
	public void render(GameContainer gc, Graphics g) {
		facingLeft = !facingLeft;
		
		super.render(gc, g);
		
		facingLeft = !facingLeft;
	}
	
	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		// About a 1% chance per update to toggle between sitting and walking.
		if(Math.random() >= 0.99f) {
			sitting = !sitting;
		}
		
		if(sitting) {
			xFrame = 0;
		}
		
		if(!sitting) {
			// Turn around before walking off a ledge
			int xSpot = (int) (getCenterX() / Tiles.SIZE);
			int ySpot = (int) ((getEndY() / Tiles.SIZE) + 1);
			
			if(World.inBounds(xSpot - 1, ySpot)) {
				// A missing or non-solid tile below-left turns it right. The right-side check runs
				// second, so with gaps on both sides it ends up facing left. Out-of-bounds columns
				// are skipped.
				if(Tiles.get[World.fg[xSpot - 1][ySpot]] == null || !Tiles.get[World.fg[xSpot - 1][ySpot]].solid) {
					facingLeft = false;
				}
			}
			
			if(World.inBounds(xSpot + 1, ySpot)) {
				if(Tiles.get[World.fg[xSpot + 1][ySpot]] == null || !Tiles.get[World.fg[xSpot + 1][ySpot]].solid) {
					facingLeft = true;
				}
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
		}
		
		// hurt
		if(hurt > 0) {
			hurt--;
			color = Color.red;
		} else {
			hurt = 0;
			color = Color.white;
		}
		
		// X axis
		updateX();
		
		// Only a walking mimic reverses at walls.
		if(hitTestWalls() && !sitting) {
			facingLeft = !facingLeft;
		}
		
		// Jumping
		updateJump(delta);
		
		// Y Axis
		updateY();
		
		hitTestCeiling();
		
		// Animation
		if(!sitting) {
			if(tillNextFrame <= System.currentTimeMillis()) {
				float scaler = 1f - Math.abs(xSpeed) / maxXSpeed;
				tillNextFrame = System.currentTimeMillis() + ((long) (65 * scaler)) + 40;
				
				// After a sit resets the cycle to 0, frames run 1, 2, 3, then loop 2, 3.
				if(xFrame < 3) {
					xFrame++;
				} else {
					xFrame = 2;
				}
			}
		}
		
		// hurt hero
		if(!dead && !sitting && hitTest(Game.hero)) {
			Game.hero.hurt(0.0233f);
		}
		
		frame = Images.getSpriteImage("mimic", xFrame, 0);
		
		// Gravity
		updateGravity();
		
		hitTestFloor();
	}
	
	@Override
	public String getName() {
		return "mimic";
	}
	
	@Override
	public void hurt(float amount) {
		if(dead) return;
		
		// Hits taken while sitting are dropped entirely, with no sound, flash or health loss.
		if(!sitting) {
			super.hurt(amount);
			
			Sounds.play("hurt");
			
			hurt = 10;
			
			if(health <= 0) {
				dead = true;
				Sounds.play("explosion");
				
				for(int i = 0; i < 150; i++) {
					Color c = Color.decode("0x32291b");
					// s lies in [0.01, 1.5). darker(s) dims larger particles more, and their
					// lifetime is s*500.
					float s = (float) Math.random() * 1.49f + 0.01f;
					float deg = (float) Math.random() * 360f;
					
					c = c.darker(s);
					
					Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int) (s * 500));
					ParticleManager.particles.add(p);
				}
			}
		}
	}
}
