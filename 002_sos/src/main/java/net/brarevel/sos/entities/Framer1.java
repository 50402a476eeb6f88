/*
 * A ground walker that avoids ledges, turns at walls and shoots at the hero. While the hero passes
 * a 500-unit CalcDist check, it counts down a shot timer. Once the timer reaches zero with the
 * hero on the side it is heading, it fires a bullet aimed between the two centres and waits 1250
 * ms again. The facing flag is stored inverted: update and render each flip it on entry and back
 * on exit. It has a four-frame walk animation, and hurt() handles the red flash and a 150-particle
 * death burst.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.tiles.Tiles;
import net.brarevel.sos.util.CalcDist;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.util.LineToAngle;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Framer1 extends Entity {
	private int xFrame;
	private long tillNextFrame;
	private boolean dead;
	private int hurt;
	private int shootTimeout;
	public Framer1()
	{
		frame = Images.getSpriteImage("framer1",0,0);
		color =new Color(1f,1f,1f,1f);
		friction = .15f;
		xVelocity = .15f;
		maxXSpeed = 1.66f;
		maxFallSpeed = 10f;
		fallVelocity = .45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 150;
		set(0,0,64,30);
		drawBox = new Box(0,0,64,30);
		// A random initial delay of 0..1249 ms keeps newly spawned shooters from firing together.
		this.shootTimeout = (int) (Math.random()*1250);
	}
	public void render(GameContainer gc, Graphics g)
	{
		facingLeft = !facingLeft;
		super.render(gc, g);
		facingLeft = !facingLeft;
	}
	public void update(GameContainer gc, int delta, Camera cam)
	{
		// Flipped here and flipped back at the end of update, as render does; every check below
		// sees the flipped value.
		facingLeft = !facingLeft;
		if(Math.random()*1 >= .98f)
			this.facingLeft = !this.facingLeft;
		// Don't walk off a cliff
		int xSpot = (int)(this.getCenterX()/Tiles.SIZE);
		// Ledge check: the tile row under the feet, one column either side of the centre. Missing
		// or non-solid ground turns it away, and the right side wins if both are open.
		int ySpot = (int)((this.getEndY()/Tiles.SIZE)+1f);
		if(World.inBounds(xSpot-1, ySpot))
		{
			if(Tiles.get[World.fg[xSpot-1][ySpot]] == null || !Tiles.get[World.fg[xSpot-1][ySpot]].solid)
			{
				this.facingLeft = false;
			}
		}
		if(World.inBounds(xSpot+1, ySpot))
		{
			if(Tiles.get[World.fg[xSpot+1][ySpot]] == null || !Tiles.get[World.fg[xSpot+1][ySpot]].solid)
			{
				this.facingLeft = true;
			}
		}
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
		updateX();
		if(hitTestWalls())
			facingLeft = !facingLeft;
		updateJump(delta);
		updateY();
		hitTestCeiling();
		if(tillNextFrame <= System.currentTimeMillis())
		{
			// The delay scales with speed, from 105 ms at rest to 40 ms at the full 1.66, over
			// frames 0..3.
			float scaler = 1 - (Math.abs(xSpeed) / maxXSpeed);
			tillNextFrame = System.currentTimeMillis()+((long)(65 * scaler)+40);
			if(xFrame < 3)
				xFrame++;
			else
				xFrame = 0;
		}
		// Shoot
		if(!dead)
			if(CalcDist.test(Game.hero.getCenterX(), Game.hero.getCenterY(), this.getCenterX(), this.getCenterY(), 500))
			{
				// The timer counts down only while the hero is in range, and it stops at the first
				// value at or below zero until a shot resets it.
				if(shootTimeout > 0)
					this.shootTimeout -= delta;
				// Fires only when the hero lies on the side the in-update facing points to; at
				// equal x, either facing qualifies.
				if((getCenterX() <= Game.hero.getCenterX() && !this.facingLeft) || (getCenterX() >= Game.hero.getCenterX() && this.facingLeft))
				{
					if(this.shootTimeout <= 0)
					{
						// Resetting before firing allows at most one bullet per 1250 ms of
						// in-range time.
						this.shootTimeout = 1250;
						// pew pew
						float degree = LineToAngle.getDegree(getCenterX(), getCenterY(), Game.hero.getCenterX(), Game.hero.getCenterY());
						EntityManager.bullets.add(new Bullet(Images.getImage("bullet"),getCenterX(),getCenterY(),2.66f,degree, 0.05f, false));
						Sounds.play("plantShoot");
					}
				}
			}
		frame = Images.getSpriteImage("framer1",xFrame,0);
		updateGravity();
		hitTestFloor();
		// This restores the stored orientation, so any early return added above this line would
		// leave the flag flipped.
		facingLeft = !facingLeft;
	}
	public String getName() {
		return "framer";
	}
	public void hurt(float amount) {
		if (dead)
			return;
		super.hurt(amount);
		Sounds.play("hurt");
		hurt = 10;
		if(health <= 0)
		{
			// Once dead, update stops shooting and later hurt calls return immediately.
			dead = true;
			Sounds.play("explosion");
			// particle explodification
			for (int i = 0; i < 150; i++) {
				Color c = Color.red;
				float s = (float) Math.random() * (1.5f - .01f) + .01f;
				float deg = (float) Math.random() * 360;
				c = c.darker(s);
				Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*500));
				ParticleManager.particles.add(p);
			}
		}
	}
}
