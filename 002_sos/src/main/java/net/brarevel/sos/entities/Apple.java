/*
 * Defines a small walking apple enemy. It drives the same ledge-aware patrol as the alligator but
 * never jumps on its own, and it damages the hero on any contact while alive. Each update it
 * steers, moves, resolves wall, ceiling and floor collisions, and advances a two-frame walk cycle.
 * `hurt` flashes it red, and the lethal hit sets `dead` and bursts 150 red particles.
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

/* Apple
 * Simple Mob
 */

public class Apple extends Entity {
	private int xFrame;
	private long tillNextFrame;
	private boolean dead;
	private int hurt;
	
	public Apple(){
		frame = Images.getSpriteImage("apple", 0,0);
		color = new Color(1,1,1,1);
		
		friction = 0.15f;
		xVelocity = 0.1f;
		maxXSpeed = 2.3f;
		maxFallSpeed = 10f;
		fallVelocity = 0.45f; //gravity
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		// The collision box is 32x32 while the draw box is 28x28, so it collides over a slightly
		// larger area than it is drawn.
		jumpTime = 150;
		
		set(0,0,32,32);
		drawBox = new Box(0,0,28,28);
	}
	
	public void update(GameContainer gc,int delta,Camera cam){

		//Init AI
		if(Math.random()*1.0 >= 0.98f){
			//Just change direction
			facingLeft = !facingLeft;
		}
		
		//Flip if at end of platform
	    int xSpot = (int)(getCenterX() / Tiles.SIZE);
	    // The tile row just below the feet, used to detect a missing floor on either side.
	    int ySpot = (int)(getEndY()/Tiles.SIZE + 1f);
	    if(World.inBounds(xSpot-1, ySpot)){
	    	if(Tiles.get[World.fg[xSpot-1][ySpot]] == null || !Tiles.get[World.fg[xSpot-1][ySpot]].solid) facingLeft = false;
	    }
	    if(World.inBounds(xSpot+1, ySpot)){
	    	// Checked after the left side, so with open ground on both sides the apple faces left.
	    	if(Tiles.get[World.fg[xSpot+1][ySpot]] == null || !Tiles.get[World.fg[xSpot+1][ySpot]].solid) facingLeft = true;
	    }
	    
		if(facingLeft) moveX(-1);
		else moveX(1);
		
		if(jumping){
			if(requestJump()) moveY(-1);
		}
		
		// Keeps the red tint for 10 updates after a hit, then returns to white.
		if(hurt > 0){
			hurt--;
			color = Color.red;
		} else {
			hurt = 0;
			color = Color.white;
		}
		
		updateX();
		
		//Should we flip?
		if(hitTestWalls()){
			facingLeft = !facingLeft;
		}
				
		updateJump(delta);
		updateY();
		hitTestCeiling();
				
		if(tillNextFrame <= System.currentTimeMillis()){
			//Change frame
			float scaler = 1f - Math.abs(xSpeed)/maxXSpeed; //Scalar value between 0 and 1 of speed
			// The frame delay ranges from 105 ms at rest to 40 ms at the full speed of 2.3.
			tillNextFrame = System.currentTimeMillis() + (long)(65f * scaler) + 40L;
			if(xFrame < 1)
				xFrame++;
			else
				xFrame = 0;
		}
		
		if(!dead){
			// Unlike the alligator, it hurts the hero by 0.01 on every overlapping update, whether
			// or not it is jumping.
			if(hitTest(Game.hero)) Game.hero.hurt(0.01f);
		}
		
		frame = Images.getSpriteImage("apple", xFrame, 0);

		updateGravity();
		hitTestFloor();

	}
	
	public String getName(){
		return "apple";
	}
	
	public void hurt(float amount){
		if(this.dead) return; //No point in overkilling!
		
		super.hurt(amount);
		Sounds.play("hurt");
		hurt = 10;
		
		if(health <= 0f){
			dead = true;
			Sounds.play("explosion");
			// 150 red particles, each darkened and sized by a random s between 0.01 and 1.5.
			for(int i=0;i<150;i++){
				Color c = Color.red;
				float s = (float)Math.random() * 1.49f + 0.01f;
				float deg = (float)Math.random() * 360f;
				c = c.darker(s);
				Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*500f));
				ParticleManager.particles.add(p);
			}
		}
	}
}
