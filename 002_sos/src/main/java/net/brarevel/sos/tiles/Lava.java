/*
 * Animated lava tile that is not solid and draws the background behind it. The shared update swaps
 * the tile image between two terrain frames, and the per-cell updateTile sometimes emits a fire
 * particle. While the hero overlaps the cell, updateTile hurts the hero, sets a slow fall and
 * still allows jumping out.
 */
package net.brarevel.sos.tiles;

import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Input;

/**
 * lava tile
 *
 */
public class Lava extends Tile
{
	//VARIABLES//
	/**
	 * the frame it's on
	 */
	private int frame = 1;
	/**
	 * the timeout for animations
	 */
	private int timeout;
	
	public Lava(int id)
	{
		super(id);
		this.setProperties(0, 12, true, false);
	}

	@Override
	public void init() {}

	@Override
	public void update(GameContainer gc, int[][] fg, int[][] bg, int delta) 
	{
		//animate//
		if(this.timeout > 0)
			this.timeout--;
		else
		{
			// Counts calls rather than delta, so each frame lasts 36 updates. Because timeout
			// starts at 0, the first update already switches to frame 2, so column 0 from the
			// constructor is shown only until then, after which the frames go 2, 1, 2.
			this.timeout = 35;
			if(this.frame < 2)
				this.frame++;
			else
				this.frame = 1;
			this.setImage(this.frame, 12);			
		}
	}	

	@Override
	public void updateTile(GameContainer gc, int[][] fg, int[][] bg, int x, int y, int delta) 
	{
		if(fg[x][y] != this.id)
			return;
		//add some particles//
		if(Math.random() >= 0.985f)
		{
			// About 1.5% of calls per cell spawn a particle. num 0 gives orange, 1 gives yellow
			// and 2 stays red, and the angle spans -90 to 180 degrees from the top centre of the
			// cell.
			int num = (int) (Math.random() * 3);
			Color c = Color.red;
			if(num == 0)
				c = Color.orange;
			else if(num == 1)
				c = Color.yellow;
			float deg = (float) ((Math.random() * 270) - 90);
			float xSpot = (x * Tiles.SIZE) + Tiles.SIZE / 2;
			float ySpot = (y * Tiles.SIZE);
			ParticleManager.particles.add(new Particle(c, xSpot, ySpot, 0.3f, deg, 350));
		}
		
		//collide the hero//
		Input input = gc.getInput();
		if(Game.hero.hitTest(x * Tiles.SIZE, y * Tiles.SIZE, Tiles.SIZE, Tiles.SIZE))
		{
			//hurt//
			Game.hero.hurt(0.005f);
			
			//freeze the hero
			Game.hero.fallSpeed = 1.5f;
			Game.hero.falling = false;
			Game.hero.jumpCounter = 0;
			//make sure you can jump while stepping in it//
			if(input.isKeyDown(Input.KEY_W) || input.isKeyDown(Input.KEY_UP) || input.isKeyDown(Input.KEY_SPACE))
			{
				Game.hero.yVelocity = 5.5f;
				Game.hero.moveY(-1);
			}
		}
		
	}

}
