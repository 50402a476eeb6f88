/*
 * A ground walker that patrols back and forth. It turns at random on about 2% of updates, at
 * walls, and before stepping onto a tile that is missing or not solid. Each update it moves,
 * applies jump, ceiling, gravity and floor checks, advances a two-frame walk animation timed by
 * its speed, and hurts the hero on contact until killed. hurt() flashes it red for ten updates
 * and, at zero health, plays an explosion and sprays 150 red particles.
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

public class Fourtwenty extends Entity {
	private int xFrame;
	private long tillNextFrame;
	private boolean dead;
	private int hurt;
	public Fourtwenty()
	{
		frame = Images.getSpriteImage("420",0,0);
		color =new Color(1f,1f,1f,1f);
		friction = .15f;
		xVelocity = .1f;
		maxXSpeed = 2.3f;
		maxFallSpeed = 10f;
		fallVelocity = .45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 150;
		set(0,0,64,44);
		drawBox = new Box(0,0,64,44);
	}
	public void render(GameContainer gc, Graphics g)
	{
		// Always drawn unmirrored whatever the facing; the real flag is put back after drawing.
		boolean temp = facingLeft;
		facingLeft = false;
		super.render(gc, g);
		facingLeft = temp;
	}
	public void update(GameContainer gc, int delta, Camera cam)
	{
		if(Math.random()*1 >= .98f)
			this.facingLeft = !this.facingLeft;
		// Don't walk off a cliff
		int xSpot = (int)(this.getCenterX()/Tiles.SIZE);
		// This is the tile row just below the bottom edge. Columns one tile left and right of the
		// centre are checked for footing, and if both lack ground the right-hand check runs last,
		// so it faces left.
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
			// Faster walking shortens the frame delay. At rest it is 65*1+40 = 105 ms; at full
			// speed 2.3 the scaler is 0, giving 40 ms; at 1.15 it is 72 ms.
			float scaler = 1 - (Math.abs(xSpeed) / maxXSpeed);
			tillNextFrame = System.currentTimeMillis()+((long)(65 * scaler)+40);
			if(xFrame < 1)
				xFrame++;
			else
				xFrame = 0;
		}
		if(!dead)
			if(hitTest(Game.hero))
				Game.hero.hurt(.01f);
		frame = Images.getSpriteImage("420",xFrame,0);
		updateGravity();
		hitTestFloor();
	}
	public String getName() {
		return "420";
	}
	public void hurt(float amount) {
		if (dead)
			return;
		super.hurt(amount);
		Sounds.play("hurt");
		hurt = 10;
		if(health <= 0)
		{
			dead = true;
			Sounds.play("explosion");
			// particle explodification
			for (int i = 0; i < 150; i++) {
				Color c = Color.red;
				// s is in 0.01..1.5. It sets the darkening and is passed to the particle along
				// with s*500, for example 500 when s is 1.0.
				float s = (float) Math.random() * (1.5f - .01f) + .01f;
				float deg = (float) Math.random() * 360;
				c = c.darker(s);
				Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*500));
				ParticleManager.particles.add(p);
			}
		}
	}
}
