/*
 * A boss walker with 5 health that chases loosely. Each update has a 10% chance to reset its
 * direction flag from the hero's position and a 5% chance to request a jump. It deals 0.06 damage
 * per update of contact, six times the 0.01 of the other contact enemies here. On death it plays
 * the boss sound, bursts 5000 particles and sets Game.winTimeout to 3000.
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

public class Gluttony extends Entity {
	private int xFrame;
	private long tillNextFrame;
	private boolean dead;
	private int hurt;
	public Gluttony()
	{
		health = 5f;
		frame = Images.getSpriteImage("gluttony",0,0);
		color =new Color(1f,1f,1f,1f);
		friction = .1f;
		xVelocity = .04f;
		maxXSpeed = 3f;
		maxFallSpeed = 16f;
		fallVelocity = .45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 175;
		set(0,2,64,60);
		drawBox = new Box(0,0,64,64);
	}
	public void render(GameContainer gc, Graphics g)
	{
		facingLeft = !facingLeft;
		super.render(gc, g);
		facingLeft = !facingLeft;
	}
	public void update(GameContainer gc, int delta, Camera cam)
	{
		if(Math.random()*1 >= .9f)
			this.facingLeft = Game.hero.getCenterX() > this.getCenterX();
		if(Math.random()*1 >= .95f)
			this.requestJump();
		if(facingLeft)
			moveX(-1);
		else
			moveX(1);
		if(jumping)
			if(requestJump())
				moveY(-1);
		if(hurt > 0)
		{
			hurt--;
			color = Color.red;
		}
		else
		{
			hurt = 0;
			color = Color.white;
		}
		if(!dead)
			if(hitTest(Game.hero))
				Game.hero.hurt(.06f);
		
updateX();
		if(hitTestWalls())
			facingLeft = !facingLeft;
		updateJump(delta);
		updateY();
		hitTestCeiling();
		if(tillNextFrame <= System.currentTimeMillis())
		{
			// A fixed 100 ms per frame, alternating frames 0 and 1 regardless of speed.
			tillNextFrame = System.currentTimeMillis()+100;
			if(xFrame < 1)
				xFrame++;
			else
				xFrame = 0;
		}
		frame = Images.getSpriteImage("gluttony",xFrame,0);
		updateGravity();
		hitTestFloor();
	}
	public String getName() {
		return "gluttony";
	}
	public void hurt(float amount) {
		if (dead)
			return;
		super.hurt(amount);
		hurt = 10;
		Sounds.play("hurt");
		if(health <= 0)
		{
			dead = true;
			// particle explodification
			Sounds.play("boss");
			for (int i = 0; i < 5000; i++) {
					Color c = Color.red;
					// s is in 0.01..2.5, so darker receives 1.5-s (from 1.49 down to about -1.0),
					// and s*2500 ranges from 25 to 6249.
					float s = (float) Math.random() * (2.5f - .01f) + .01f;
					float deg = (float) Math.random() * 360;
					c = c.darker(1.5f-s);
					Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*2500));
					ParticleManager.particles.add(p);
				}
			Game.winTimeout = 3000;
		}

	}
}
