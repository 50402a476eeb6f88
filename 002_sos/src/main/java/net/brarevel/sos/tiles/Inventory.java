package net.brarevel.sos.tiles;

import java.util.ArrayList;

import net.brarevel.sos.Window;
import net.brarevel.sos.gui.Button;
import net.brarevel.sos.gui.ButtonHandler;
import net.brarevel.sos.gui.ButtonListener;
import net.brarevel.sos.gui.TileButton;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * the tile selection inventory
 */
public class Inventory implements ButtonListener
{
	//VARIABLES//
	/**
	 * if the inventory is open
	 */
	public boolean opened;
	/**
	 * the buttons
	 */
	private ButtonHandler tiles;
	/**
	 * the background overlay color
	 */
	private Color background;
	/**
	 * number of tiles on the x axis
	 */
	private int xAmount = 10;
	
	/**
	 * constructor
	 */
	public Inventory()
	{
		//setup stuff//
		this.background = new Color(0f, 0f, 0f, 0.5f);
		this.tiles = new ButtonHandler(this);
		ArrayList<Integer> list = new ArrayList<Integer>();
		// Collects the ids of registered tiles in id order, skipping empty slots.
		for(int i = 0; i < Tiles.get.length; i++)
		{
			if(Tiles.get[i] != null)
				list.add(Tiles.get[i].id);
		}
		
		//setup the tiles//
		float xOff = Tiles.SIZE + 10;
		float yOff = Tiles.SIZE + 10;
		// The grid is 10 cells wide with cells SIZE + 10 apart, centred horizontally.
		float xStart = (Window.WIDTH / 2.0f) - (((this.xAmount * xOff)) / 2);
		// A partial row counts as a row. For example, 25 tiles give 3 here.
		float yStart = (Window.HEIGHT / 2.0f) - (((float)Math.ceil(list.size() / (float)this.xAmount) * xOff) / 2);
		for(int i = 0; i < list.size(); i++)
		{
			// Laid out row by row: index 13 goes to row 1, column 3.
			int y = i / this.xAmount;
			int x = i % this.xAmount;
			this.tiles.add(new TileButton(list.get(i), (x * xOff) + xStart, (y * yOff) + yStart));
		}
		list.clear();
		list = null;
	}
	
	/**
	 * draw the tiles
	 * @param gc the game container
	 * @param g the graphics
	 */
	public void render(GameContainer gc, Graphics g)
	{
		// Both render and update do nothing while the inventory is closed.
		if(!this.opened)
			return;
		g.setColor(this.background);
		g.fillRect(0, 0, Window.WIDTH, Window.HEIGHT);
		this.tiles.render(gc, g);
	}
	
	/**
	 * update the buttons
	 * @param gc the game container
	 * @param delta the delta time
	 */
	public void update(GameContainer gc, int delta)
	{
		if(!this.opened)
			return;
		this.tiles.update(gc, delta);
	}

	@Override
	public void buttonClicked(Button b) 
	{
		
	}

	@Override
	public void buttonReleased(Button b) 
	{
		// Only TileButtons are added to this handler. Choosing one sets the editor's tile and
		// closes the inventory.
		TileHandler.tile = ((TileButton)b).id;
		this.opened = false;	
	}

	@Override
	public void buttonDragged(Button b) 
	{
		
	}
}
