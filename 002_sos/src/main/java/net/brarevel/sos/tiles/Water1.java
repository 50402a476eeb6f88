/*
 * Water variant with a fixed image. While the hero overlaps the cell it sets fallSpeed 3.5, and
 * when a jump key is held it gives a small upward push of 1.025. It spawns no particles and leaves
 * falling and jumpCounter alone.
 */
package net.brarevel.sos.tiles;

import net.brarevel.sos.Game;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Input;

public class Water1 extends Tile{



	public Water1(int id) {
		super(id);
		setProperties(7, 2, true, false);
		
	}
	

	
	@Override
	public void updateTile(GameContainer gc, int[][] fg, int[][] bg, int x, int y, int delta) {
		if (fg[x][y] != id) 	// Sprawdzamy, czy tile, z ktorym wchodzimy w interakcje, nie zostal usuniety
			return;	
		
	
		Input input = gc.getInput();
		
		if(Game.hero.hitTest(x*Tiles.SIZE, y*Tiles.SIZE, Tiles.SIZE, Tiles.SIZE)){
			Game.hero.fallSpeed = 3.5f;
			if(input.isKeyDown(Input.KEY_W)|| input.isKeyDown(Input.KEY_UP)
					|| input.isKeyDown(Input.KEY_SPACE)){
				Game.hero.yVelocity=1.025f;
				Game.hero.moveY(-1);
				}
			}
		
	}


	@Override
	public void init() {}




}
