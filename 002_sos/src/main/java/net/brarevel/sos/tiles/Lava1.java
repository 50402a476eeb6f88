/*
 * Still lava variant with the same non-solid, background-drawing properties but no animation or
 * particles. While the hero overlaps a cell, it hurts the hero and sets fall speed 3.5, and with a
 * jump key held it gives a weak 1.025 upward push.
 */
package net.brarevel.sos.tiles;

import net.brarevel.sos.Game;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Input;

/**
 * second lava tile
 *
 */
public class Lava1 extends Tile
{
	public Lava1(int id)
	{
		super(id);
		this.setProperties(0, 12, true, false);
	}

	@Override
	public void init() {}

	@Override
	public void updateTile(GameContainer gc, int[][] fg, int[][] bg, int x, int y, int delta) 
	{
		if(fg[x][y] != this.id)
			return;
		//collide the hero//
		Input input = gc.getInput();
		if(Game.hero.hitTest(x * Tiles.SIZE, y * Tiles.SIZE, Tiles.SIZE, Tiles.SIZE))
		{
			//hurt//
			Game.hero.hurt(0.005f);		
			Game.hero.fallSpeed = 3.5f;
			
			if(input.isKeyDown(Input.KEY_W) || input.isKeyDown(Input.KEY_UP) || input.isKeyDown(Input.KEY_SPACE))
			{
				Game.hero.yVelocity = 1.025f;
				Game.hero.moveY(-1);
			}
		}
	
	}
}
