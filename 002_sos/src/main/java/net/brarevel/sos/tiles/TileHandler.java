package net.brarevel.sos.tiles;

import java.awt.Point;

import net.brarevel.sos.Engine;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

/**
 * Static editor state for placing and removing tiles in either world layer.
 */
public class TileHandler 
{
	//VARIABLES//
	/**
	 * the selected tile
	 */
	public static int tile = Tiles.METAL;
	
	/**
	 * the location being worked with
	 */
	private static Point loc = new Point(0, 0);
	
	/**
	 * weather it's working with the foreground or background
	 */
	private static boolean fgMode = true;
	
	/**
	 * the color of the box outline
	 */
	private static Color boxOutline;
	/**
	 * the color of the box itself
	 */
	private static Color boxColor;
	
	/**
	 * draws the selected tile
	 * @param gc the game container
	 * @param g the graphics object
	 */
	public static void render(GameContainer gc, Graphics g)
	{
		// tile must be a valid index into Tiles.get. An unregistered id draws nothing.
		Tile t = Tiles.get[TileHandler.tile];
		if(t != null)
		{
			//draw a sqare around the current tile//
			g.setColor(Color.white);
			// A 36 px white square frames the 32 px preview with a 2 px border.
			g.fillRect(6, 6, 36, 36);
			t.draw(8, 8, 32, 32, Color.decode("0xffffff"));
		}
	}
	
	/**
	 * draw the selected box
	 * @param gc the game container
	 * @param g the graphics object
	 */
	public static void renderUI(GameContainer gc, Graphics g)
	{
		if(loc.y < 0)
			return;
		//draw selected box//
		g.setColor(boxColor);
		g.fillRect(loc.x * Tiles.SIZE, loc.y * Tiles.SIZE, Tiles.SIZE, Tiles.SIZE);
		g.setColor(boxOutline);
		g.drawRect(loc.x * Tiles.SIZE, loc.y * Tiles.SIZE, Tiles.SIZE, Tiles.SIZE);
	}
	
	/**
	 * updates the tile selector
	 * @param gc the game container
	 * @param delta the delat time
	 * @param cam the camera
	 * @param yOff the y offset of where the inventory is
	 */
	public static void update(GameContainer gc, int delta, Camera cam, int yOff)
	{
		Input input = gc.getInput();
		// Mouse pixels are unscaled, the camera offset is added, and yOff is subtracted. Above
		// that area the method returns, leaving loc, the mode and the box colours unchanged.
		int xLoc = (int)((gc.getInput().getMouseX() / Engine.xScale) + cam.getX());
		int yLoc = (int)((gc.getInput().getMouseY() / Engine.yScale) + cam.getY() - yOff);
		if(yLoc < 0)
			return;
		
		// Integer division truncates toward zero, so an x just left of 0 still maps to column 0.
		loc.x = xLoc/Tiles.SIZE;
		loc.y = yLoc/Tiles.SIZE;
		
		//set what mode you're in//
		if(input.isMousePressed(Input.MOUSE_MIDDLE_BUTTON) || input.isKeyPressed(Input.KEY_TAB))
			fgMode = !fgMode;
		
		//delete or place tiles//
		if(World.inBounds(loc.x, loc.y))
		{
			// Holding the left button keeps clearing cells and takes priority over the right
			// button. The right button only fills empty cells, so it never overwrites a tile.
			if(input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON))
			{
				if(fgMode)
				{
					if(World.fg[loc.x][loc.y] != 0)
						notifyTileChange(loc.x, loc.y, 0, true);
				}
				else
				{
					if(World.bg[loc.x][loc.y] != 0)
						notifyTileChange(loc.x, loc.y, 0, false);
				}
			}
			else if(input.isMouseButtonDown(Input.MOUSE_RIGHT_BUTTON))
			{
				if(!hasTile(loc.x, loc.y, fgMode))
				{
					if(fgMode)
						notifyTileChange(loc.x, loc.y, TileHandler.tile, true);
					else
						notifyTileChange(loc.x, loc.y, TileHandler.tile, false);
				}
			}
		}
		
		//set the editor tile UI//
		if(fgMode)
		{
			// Foreground mode shows only an outline; background mode adds a translucent fill.
			boxOutline = new Color(0, 1f, 0, 1f);
			boxColor = new Color(0, 0, 0, 0);
		}
		else
		{
			boxOutline = new Color(0, 1f, 0f, 1f);
			boxColor = new Color(0, 1f, 0f, 0.35f);
		}
	}
	
	/**
	 * checks whether there's a registered, non-empty tile at the coords specified or not
	 */
	public static boolean hasTile(int x, int y, boolean fg)
	{
		if(!World.inBounds(x, y))
			return false;
		if(fg)
		{
			// A cell holding an id with no registered tile counts as empty, so placing a tile can
			// overwrite it. Stored ids must be valid indexes into Tiles.get.
			if(Tiles.get[World.fg[x][y]] != null && World.fg[x][y] != 0)
				return true;
		}
		else
		{
			if(Tiles.get[World.bg[x][y]] != null && World.bg[x][y] != 0)
				return true;
		}
		return false;
	}
	
	/**
	 * sets the tile id in the foreground or background world layer
	 * @param x the x spot
	 * @param y the y spot
	 * @param id the new tile id
	 * @param fg if the foreground layer is changed
	 */
	private static void notifyTileChange(int x, int y, int id, boolean fg)
	{
		// Only writes the id into the layer. No tile callback is made here.
		if(fg)
			World.fg[x][y] = id;
		else
			World.bg[x][y] = id;
	}
}
