/*
 * Runs a larger, tougher variant of the ledge-patrolling enemy, with five health, three animation
 * frames and stronger contact damage. Each update steers from the tiles below, moves, checks hero
 * contact, collides, animates and applies gravity. Its death spawns a large red burst and starts
 * the win countdown.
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

public class War extends Entity {
	
	private int xFrame;
	private long tillNextFrame;
	private boolean dead;
	private int hurt;
	
	public War() {
		health = 5;

		frame = Images.getSpriteImage("war", 0, 0);
		color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		
		friction = 0.065f;
		xVelocity = 0.10f;
		maxXSpeed = 3f;
		
		maxFallSpeed = 16f;
		fallVelocity = 0.45f;
		
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 175;
		
		set(0f,2f,100f,100f);
		drawBox = new Box(0, 0, 100, 100);
	}
	
	@Override
	public void render(GameContainer gc, Graphics g) {
		super.render(gc, g);
	}
	
	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		int xSpot = (int) (getCenterX() / Tiles.SIZE);
		int ySpot = (int) ((getEndY() / Tiles.SIZE) + 1);
		// An open tile diagonally below-left makes it face right, and one below-right makes it
		// face left; the second check wins if both are open.
		if(World.inBounds(xSpot-1, ySpot) &&
				(Tiles.get[World.fg[xSpot-1][ySpot]] == null || !Tiles.get[World.fg[xSpot-1][ySpot]].solid))
			facingLeft = false;
		if(World.inBounds(xSpot+1, ySpot) &&
				(Tiles.get[World.fg[xSpot+1][ySpot]] == null || !Tiles.get[World.fg[xSpot+1][ySpot]].solid))
			facingLeft = true;
		
		if(facingLeft)
			moveX(-1);
		else
			moveX(1);
		
		if(jumping && requestJump())
			moveY(-1);
		
		if(hurt > 0) {
			hurt--;
			color = Color.red;
		} else {
			hurt = 0;
			color = Color.white;
		}
		
		// Contact is checked before movement, so it uses the position from the previous update.
		if(!dead && hitTest(Game.hero)) {
			Game.hero.hurt(0.04f);
		}
		
		updateX();
		if(hitTestWalls())
			facingLeft = !facingLeft;
		
		updateJump(delta);
		updateY();
		
		hitTestCeiling();
		
		if(tillNextFrame <= System.currentTimeMillis()) {
			// Frame delay falls from 105 ms at rest to 40 ms at maxXSpeed 3; at speed 1.5 it is 72
			// ms. Frames cycle 0, 1, 2.
			float scaler = 1f - Math.abs(xSpeed) / maxXSpeed;
			tillNextFrame = System.currentTimeMillis() + (long) (65 * scaler) + 40;
			if(xFrame < 2)
				xFrame++;
			else
				xFrame = 0;
		}
		
		frame = Images.getSpriteImage("war", xFrame, 0);
		
		updateGravity();
		
		hitTestFloor();
	}

	@Override
	public String getName() {
		return "war";
	}
	
	@Override
	public void hurt(float amount) {
		// Once dead, further hits are ignored, so the burst and the win countdown happen only
		// once.
		if(dead)
			return;
		super.hurt(amount);
		hurt = 10;
		Sounds.play("hurt");
		if(health <= 0) {
			dead = true;
			Sounds.play("boss");

			// s ranges from 0.01 to 2.5; the darkening uses 1.5 minus s, and the last particle
			// argument is s times 2500.
			for(int i = 0; i < 5000; i++) {
				Color c = Color.red;
				float s = (float) Math.random() * 2.49f + 0.01f;
				float deg = (float) Math.random() * 360f;
				c = c.darker(1.5f - s);
				Particle p = new Particle(c, getCenterX(), getCenterY(), s, deg, (int) (s * 2500));
				ParticleManager.particles.add(p);
			}
			Game.winTimeout = 3000;
		}
		
	}
	
}
