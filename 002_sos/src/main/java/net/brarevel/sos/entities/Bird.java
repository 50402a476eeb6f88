/*
 * Defines a flying bird enemy. It wanders by flipping its vertical and horizontal direction at
 * random and records its position each update while roaming. When a countdown of up to five
 * seconds runs out, it retraces that recorded path backwards, one point per update, until the list
 * is empty; then it restarts the countdown at 5000 ms. A lethal hit keeps it alive at 0.01 health,
 * locks it into a tilted dive, and it explodes when it next hits a top or bottom surface.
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

public class Bird extends Entity {
	private int xFrame;
	private boolean flyLeft;
	private boolean flyUp;
	/**
	 * Counts updates between wing frames: 8 down to 0, then a flip, so the frame changes every
	 * ninth update.
	 */
	private int timeout;
	private boolean dead;
	/**
	 * The horizontal direction captured at the lethal hit, kept for the whole dive.
	 */
	private boolean dieLeft;
	private int hurt;
	/**
	 * Starts at a random value below 5000, so birds created together do not all head back at the
	 * same moment.
	 */
	private int returnToSpawn; //Milliseconds before it comes back to spawn
	private boolean goingToSpawn;
	private final int spawnTimer = 5*1000;
	
	/**
	 * Points are added only while roaming and removed only while returning, so the return walks
	 * back to where recording last began.
	 */
	private ArrayList<Vec2F> points; //List of points leading up to current position
	
	public Bird(){
		flyUp = (Math.random()*1.0) >= 0.5;
		flyLeft = (Math.random()*1.0) >= 0.5;
		frame = Images.getSpriteImage("bird", 0,0);
		color = new Color(1,1,1,1);
		friction = 0.2f;
		xVelocity = 0.2f;
		maxXSpeed = 2f;
		
		maxYSpeed = 2f;
		yVelocity = 0.2f;
		
		set(0f,0f,26f,20f);
		drawBox = new Box(0,0,60,60);
		
		points = new ArrayList<Vec2F>();
		
		returnToSpawn = (int)(Math.random() * spawnTimer);
	}
	
	public void render(GameContainer gc,Graphics g){
		if(dead){
			// While dying, the sprite is tilted 30 degrees toward its flight direction and set
			// back to 0 after drawing, so the tilt only applies to this draw.
			frame.setCenterOfRotation(getHalfWidth(),getHalfHeight());
			if(flyLeft) frame.setRotation(-30f);
			else frame.setRotation(30f);
		}
		super.render(gc, g);
		if(dead) frame.setRotation(0f);
	}
	
	public void update(GameContainer gc,int delta,Camera cam){
		if(timeout > 0) timeout--;
		else{
			timeout = 8;
			if(xFrame == 0) xFrame = 1;
			else xFrame = 0;
			frame = Images.getSpriteImage("bird", xFrame, 0);
		}
		
		// The countdown uses delta in milliseconds. Once it reaches zero, `goingToSpawn` stays set
		// until the path list runs out.
		if(returnToSpawn > 0 && !goingToSpawn){
			returnToSpawn -= delta;
		}else{
			goingToSpawn = true;
		}
		
		if(dead) goingToSpawn = false;
		
		if(goingToSpawn && !dead){
			//Return to original spawn
			if(points.size() > 0){
				Vec2F current = points.get(points.size()-1);
				setLocation(current.x,current.y);
				
				// Needs at least three points. It faces left unless the next point to be visited
				// lies to the right of the current one.
				if(points.size()-2 > 0){
					facingLeft = !(points.get(points.size()-2).x > current.x);
				}
				points.remove(points.size()-1);
			} else {
				returnToSpawn = spawnTimer;
				goingToSpawn = false;
			}
		}
		
		if(!goingToSpawn){
			//Init AI
			if((Math.random()*100f) >= 99){
				//Just change direction
				flyUp = !flyUp;
			}
			if((Math.random()*100f) >= 99){
				//Just change direction
				flyLeft = !flyLeft;
			}
			if(flyUp) moveY(-1);
			else moveY(1);
			if(flyLeft) moveX(-1);
			else moveX(1);
		}
		
		updateX();
		
		//Should we flip?
		if(hitTestWalls()){
			flyLeft = !flyLeft;
		}
		
		updateY();

		// Hitting a top or bottom surface ends the dive: health goes to 0 and `dead` is cleared,
		// so this burst runs only once.
		if(hitTestTopBottom()){
			flyUp = !flyUp;
			
			if(dead){
				health = 0;
				dead = false;
				Sounds.play("explosion");
				for(int i=0;i<150;i++){
					Color c = Color.yellow;
					if(Math.random() >= 0.5) c = Color.white;
					float s = (float)Math.random() * 1.49f + 0.01f;
					float deg = (float)Math.random() * 360f;
					Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*500f));
					ParticleManager.particles.add(p);
				}
			}
		}
		
		if(hurt > 0){
			hurt--;
			color = Color.red;
		} else {
			color = Color.white;
		}
		
		// Applied after movement, so from the next update on it keeps falling downward and
		// sideways in the stored direction at up to 8.
		if(dead){
			flyUp = false;
			flyLeft = dieLeft;
			maxYSpeed = 8f;
			color = Color.red;
			frame = Images.getSpriteImage("bird", 0, 0);
		}
		
		if(!dead){
			if(hitTest(Game.hero)) Game.hero.hurt(0.01f);
		}
		
		if(!goingToSpawn){
			points.add(new Vec2F(x,y));
		}
	}
	
	public String getName(){
		return "bird";
	}
	
	public void hurt(float amount){
		if(dead) return; //No point in overkilling!
		
		super.hurt(amount);
		
		Sounds.play("hurt");
		hurt = 10;
		frame = Images.getSpriteImage("bird", 1, 0);
		
		if(health <= 0f){
			dead = true;
			dieLeft = flyLeft;
			// Health is held just above zero so the bird stays in play during the dive.
			health = 0.01f; //Apparently it's not dead yet!
			for(int i=0;i<10;i++){
				Color c = Color.red;
				if(Math.random() >= 0.5) c = Color.yellow;
				float s = (float)Math.random() * 1.49f + 0.01f;
				float deg = (float)Math.random() * 360f;
				Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*500f));
				ParticleManager.particles.add(p);
			}
		}
	}
	
}
