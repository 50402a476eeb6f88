/*
 * A flying enemy that drifts diagonally and reverses its vertical or horizontal direction at
 * random and on hitting walls, floors or ceilings. While roaming, each update records its position
 * in points. When a countdown of up to five seconds runs out, it replays that list backwards, one
 * point per update, snapping back to where recording began, and then roams again. hurt() turns a
 * fatal hit into a falling death state, and update() finishes the kill with an explosion when the
 * falling body meets a top or bottom surface. Touching the hero while alive hurts the hero every
 * update.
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

public class FlyingMonster extends Entity {
	private int xFrame;
	private boolean flyLeft;
	private boolean flyUp;
	private int timeout;
	private boolean dead;
	private boolean dieLeft;
	private int hurt;
	private int returnToSpawn;
	private boolean goingToSpawn;
	/**
	 * Milliseconds of roaming between returns; the delta passed to update is subtracted from
	 * returnToSpawn.
	 */
	private final int spawnTimer = 5000;
	/**
	 * Positions recorded while roaming, oldest first; the return trip consumes them from the end.
	 */
	private ArrayList<Vec2F> points;
	public FlyingMonster()
	{
		flyUp = Math.random()*1 >= .5;
		flyLeft = Math.random()*1 >= .5;
	
		frame = Images.getSpriteImage("flyingmonster",0,0);
		color =new Color(1f,1f,1f,1f);
		friction = .2f;
		xVelocity = .2f;
		maxXSpeed = 2.0f;
		maxYSpeed = 2.0f;
		yVelocity = .2f;
		set(0,0,64,42);
		drawBox = new Box(0,0,64,42);
		points = new ArrayList<Vec2F>();
		// The random start in 0..4999 ms staggers monsters so they do not all turn back on the
		// same update.
		this.returnToSpawn = (int) (Math.random()*spawnTimer);
	}
	public void render(GameContainer gc, Graphics g)
	{
			// The sprite is drawn with facingLeft inverted and then restored, so the stored flag
			// is the opposite of the drawn mirroring.
			facingLeft = !facingLeft;
			if(dead)
			{
				frame.setCenterOfRotation(getHalfWidth(), getHalfHeight());
				if(flyLeft)
					frame.setRotation(-30);
				else
					frame.setRotation(30);
			}
			super.render(gc, g);
			if(dead)
				frame.setRotation(0);
			facingLeft = !facingLeft;
	}
	public void update(GameContainer gc, int delta, Camera cam)
	{
		// Counts updates, not milliseconds: after a reset to 8 it takes nine updates to change
		// frame, cycling xFrame 0..3.
		if(timeout > 0)
			timeout--;
		else
		{
			timeout = 8;
			if(xFrame < 3)
				xFrame++;
			else
				xFrame = 0;
			frame = Images.getSpriteImage("flyingmonster",xFrame,0);
		}
		// Example: returnToSpawn 1200 with delta 16 reaches zero after 75 updates; goingToSpawn
		// then stays true until the path is used up.
		if(this.returnToSpawn > 0 && !this.goingToSpawn)
			this.returnToSpawn -= delta;
		else
			this.goingToSpawn = true;
		// A dying monster never retraces its path; the fall handled below takes over.
		if(dead)
			this.goingToSpawn = false;
		// Retrace the recorded path back to the spawn point
		if(this.goingToSpawn && !dead)
		{
			if(this.points.size() > 0)
			{
				// Each update jumps straight to the newest recorded point and drops it, so the
				// trip back takes as many updates as the roam that recorded it.
				Vec2F current = this.points.get(this.points.size()-1);
				this.setLocation(current.x, current.y);
				// Faces toward the following point only while more than two points remain;
				// otherwise the facing is kept.
				if(this.points.size() -2 > 0)
				{
					Vec2F next = this.points.get(this.points.size() -2);
					this.facingLeft = !(next.x > current.x);
				}
				this.points.remove(this.points.size() -1);
			}
			else
			{
				// Path exhausted: restart the full 5000 ms countdown and return to roaming.
				this.returnToSpawn = spawnTimer;
				this.goingToSpawn = false;
			}
		}
		if(!this.goingToSpawn)
		{
			// Each axis has about a 1% chance per update to reverse.
			if(Math.random()*100 >= 99)
				flyUp = !flyUp;
			if(Math.random()*100 >= 99)
				flyLeft = !flyLeft;
			
			
			if(this.flyUp)
				moveY(-1);
			else
				moveY(1);
			if(this.flyLeft)
				moveX(-1);
			else
				moveX(1);
		}

		// X and Y moves are applied separately, so a wall reverses only flyLeft and a floor or
		// ceiling only flyUp.
		updateX();
		if(hitTestWalls())
			flyLeft = !flyLeft;
		updateY();
		if(hitTestTopBottom())
		{
			this.flyUp = !flyUp;
			// A falling dead monster that reaches a surface is finished here: health is zeroed,
			// dead is cleared and 150 green or black particles burst out.
			if(dead)
			{

				health = 0;
				dead = false;
				Sounds.play("explosion");
				for (int i = 0; i < 150; i++) {
					Color c = Color.decode("0x5a8c6c");
					if (Math.random() >= .5)
						c = Color.black;
					float s = (float) Math.random() * (1.5f - .01f) + .01f;
					float deg = (float) Math.random() * 360;
					Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*500));
					ParticleManager.particles.add(p);
				}
			}
		}
		// check hurt despite dead, white
		if(hurt > 0) {
			hurt--;
			color = Color.red;
		}
		else
			color = Color.white;
		// While dead it is pushed downward in the horizontal direction it had when killed, with
		// maxYSpeed raised to 8 and shown red on sprite frame 0.
		if(dead)
		{
			this.flyUp = false;
			this.flyLeft = this.dieLeft;
			this.maxYSpeed = 8f;
			color = Color.red;
			frame = Images.getSpriteImage("flyingmonster",0,0);
		}
		if(!dead)
			if(hitTest(Game.hero))
				Game.hero.hurt(.01f);
		// Only roaming positions are recorded, so the return path ends where recording last
		// restarted.
		if(!this.goingToSpawn)
			this.points.add(new Vec2F(this.x,this.y));
	}
	public String getName() {
		return "flyingmonster";
	}
	public void hurt(float amount) {
		if (dead)
			return;
		super.hurt(amount);
		Sounds.play("hurt");
		hurt = 10;
		frame = Images.getSpriteImage("flyingmonster",1,0);
		if(health <= 0)
		{
			dead = true;
			this.dieLeft = this.flyLeft;
			// Health stays at 0.01 rather than zero while the body falls; update() sets it to 0 on
			// impact.
			health = .01f;
			for (int i = 0; i < 10; i++) {
				Color c = Color.red;
				if (Math.random() >= .5)
					c = Color.yellow;
				float s = (float) Math.random() * (1.5f - .01f) + .01f;
				float deg = (float) Math.random() * 360;
				Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*500));
				ParticleManager.particles.add(p);
			}
		}
	}
}
