/*
 * Defines a ground-walking alligator enemy. Each update it may randomly turn or ask to jump, and
 * it turns back at ledges by checking the tiles one row below its feet. It then steers and moves
 * through the Entity movement and collision helpers, and only while jumping and alive does it
 * damage the hero on contact. Its two-frame walk cycle runs faster as it moves faster. `hurt`
 * tints it red for ten updates and, once health reaches zero, marks it dead and releases 150
 * particles.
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

public class Aligator extends Entity {
	private int xFrame;
	private long tillNextFrame;
	/**
	 * Set once health drops to zero; after that, further hits and contact damage are ignored.
	 */
	private boolean dead;
	/**
	 * Updates left to show the red hit tint; `hurt` sets it to 10.
	 */
	private int hurt;
	
	public Aligator(){
		frame = Images.getSpriteImage("aligator", 0,0);
		color = new Color(1,1,1,1);
		friction = 0.15f;
		xVelocity = 0.1f;
		maxXSpeed = 2f;
		maxFallSpeed = 16f;
		fallVelocity = 0.45f; //gravity
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 100;
		
		set(0,0,28,56);
		drawBox = new Box(0,0,28,56);
	}
	public void update(GameContainer gc,int delta,Camera cam){

		//Init AI
		if(Math.random()*1.0 >= 0.98f){
			//Just change direction
			facingLeft = !facingLeft;
		}
		
		if(Math.random()*1.0 >= 0.98f){
			//Jump
			requestJump();
		}
		
		//Flip if at end of platform
	    int xSpot = (int)(getCenterX() / Tiles.SIZE);
	    // The tile row directly under the feet, so the two checks below look at the floor
	    // diagonally ahead on each side.
	    int ySpot = (int)(getEndY()/Tiles.SIZE + 1f);
	    if(World.inBounds(xSpot-1, ySpot)){
	    	if(Tiles.get[World.fg[xSpot-1][ySpot]] == null || !Tiles.get[World.fg[xSpot-1][ySpot]].solid) facingLeft = false;
	    }
	    if(World.inBounds(xSpot+1, ySpot)){
	    	// This check runs after the left one, so when both sides are open the alligator ends
	    	// up facing left.
	    	if(Tiles.get[World.fg[xSpot+1][ySpot]] == null || !Tiles.get[World.fg[xSpot+1][ySpot]].solid) facingLeft = true;
	    }
	    
		if(facingLeft) moveX(-1);
		else moveX(1);
		
		if(jumping){
			if(requestJump()) moveY(-1);
		}
		
		if(hurt > 0){
			hurt--;
			color = Color.red;
		} else {
			hurt = 0;
			color = Color.white;
		}
		
		// Contact damage only while a jump is in progress: 0.033 is taken off the hero for each
		// update they overlap.
		if(jumping && !dead){
			//Hurt hero
			if(Game.hero.hitTest(this)){
				Game.hero.hurt(0.033f);
			}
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
			// The delay shrinks as speed grows: at rest the scaler is 1, so 65+40=105 ms; at speed
			// 1 of max 2 it is 0.5, so 32+40=72 ms; at full speed it is 40 ms. xFrame alternates
			// between 0 and 1.
			tillNextFrame = System.currentTimeMillis() + (long)(65f * scaler) + 40L;
			if(xFrame < 1)
				xFrame++;
			else
				xFrame = 0;
		}
		
		frame = Images.getSpriteImage("aligator", xFrame, 0);

		updateGravity();
		hitTestFloor();

	}
	
	public String getName(){
		return "aligator";
	}
	
	public void hurt(float amount){
		// Prevents a second death burst and sound if it is hit again after dying.
		if(this.dead) return; //No point in overkilling!
		
		super.hurt(amount);
		hurt = 10;
		Sounds.play("hurt");
		
		if(health <= 0f){
			dead = true;
			Sounds.play("explosion");
			// Each particle gets a random s from 0.01 to 1.5, which sets its darkening, its fourth
			// argument and (int)(s*500) as its last argument; about one in five is red instead of
			// green.
			for(int i=0;i<150;i++){
				Color c = Color.green;
				float s = (float)Math.random() * 1.49f + 0.01f;
				float deg = (float)Math.random() * 360f;
				if(Math.random() >= 0.8f) c = Color.red;
				c = c.darker(s);
				Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*500f));
				ParticleManager.particles.add(p);
			}
		}
	}
	
}
