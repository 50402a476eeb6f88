package net.brarevel.sos.tiles;

import net.brarevel.sos.entities.Entity;
import net.brarevel.sos.resources.Images;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Image;

/**
 * a tile object
 */
public abstract class Tile
{
	//VARIABLES//
	/**
	 * the id of the tile
	 */
	public int id;
	/**
	 * the image of the tile
	 */
	public Image image;
	
	/**
	 * weather to draw the background behind this tile or not
	 */
	public boolean drawBg;
	
	/**
	 * if this tile is solid or not
	 */
	public boolean solid;
	
	public Tile(int id)
	{
		// The order is id, then init(), then registration. init() runs before subclass field
		// initialisers and before a subclass's setProperties call. The id must be a valid index
		// into Tiles.get, and a later tile with the same id replaces the earlier one.
		setID(id);
		init();
		Tiles.get[id] = this;
	}
	
	/**
	 * sets some basic properties of a tile
	 * @param tx the x location on the tile image
	 * @param ty the y location on the tile image
	 * @param drawBg if it should draw the background
	 * @param solid if the tile is solid
	 */
	public void setProperties(int tx, int ty, boolean drawBg, boolean solid)
	{
		// Picks the cell from the default terrain sheet.
		this.setImage(tx, ty);
		this.setDrawBg(drawBg);
		this.setSolid(solid);
	}
	
	/**
	 * abstract method to initiate the tile.
	 */
	public abstract void init();
	
	/**
	 * update the tile
	 * @param gc the game container
	 * @param fg the front tiles
	 * @param bg the background tiles
	 * @param delta the delta time
	 */
	public void update(GameContainer gc, int[][] fg, int[][] bg, int delta) { }
	
	/**
	 * called when the tiles are updated
	 * @param gc the game container
	 * @param fg the front tiles
	 * @param bg the background tiles
	 * @param x the x location of the tiles
	 * @param y the y location of the tiles
	 * @param delta the delta time
	 */
	public void updateTile(GameContainer gc, int[][] fg, int[][] bg, int x, int y, int delta) { }
	
	/**
	 * called when a tile gets notified of a change.
	 * @param fg the front tiles
	 * @param bg the back tiles
	 * @param x the x spot of the change
	 * @param y the y spot of the change
	 * @param xOff the offset on the x axis
	 * @param yOff the offset on the y axis
	 * @param tile the new tile that's changing the tile
	 */
	public void notify(int[][] fg, int[][] bg, int x, int y, int xOff, int yOff, Tile tile){ }
	
	/**
	 * called when the tile is destroyed
	 * @param fg the front tiles
	 * @param bg the back tiles
	 * @param x the tiles x spot
	 * @param y the tiles y spot
	 */
	public void onDestroy(int[][] fg, int[][] bg, int x, int y) { }
	
	/**
	 * called when an entity walks over this
	 * @param fg the front tiles
	 * @param bg the back tiles
	 * @param x the x location of the tiles
	 * @param y the y location of the tiles
	 * @param e the entity that's walking over this
	 */
	public void entityHit(int[][] fg, int[][] bg, int x, int y, Entity e){ }
	
	/**
	 * sets the id of the tile
	 * @param i the id
	 */
	public void setID(int i)
	{
		this.id = i;
	}
	
	/**
	 * sets the image of this tile
	 * @param image the image
	 */
	public void setImage(Image image)
	{
		this.image = image;
	}
	
	/**
	 * sets the image from a sprite sheet
	 * @param res the resoruce of the image to load
	 * @param tx the x location on the image
	 * @param ty the y location on the image
	 */
	public void setImage(String res, int tx, int ty)
	{
		this.image = Images.getSpriteImage(res, tx, ty);
	}
	
	/**
	 * sets the image of the tile from the default terrain image
	 * @param tx the x location on the image
	 * @param ty the y location on the image
	 */
	public void setImage(int tx, int ty)
	{
		this.setImage("terrain", tx, ty);
	}
	
	/**
	 * sets if it should draw the background behind this or not
	 * @param drawBg if it should draw the background
	 */
	public void setDrawBg(boolean drawBg)
	{
		this.drawBg = drawBg;
	}
	
	/**
	 * sets if the tile is solid or not
	 * @param solid if the tile is solid
	 */
	public void setSolid(boolean solid)
	{
		this.solid = solid;
	}
	
	/**
	 * draws the tile at the x and y requested
	 * @param x the x spot
	 * @param y the y spot
	 */
	public void drawTile(int x, int y)
	{
		// x and y are tile coordinates, scaled by SIZE. image must already be set, or this throws
		// a NullPointerException.
		this.image.draw(x * Tiles.SIZE, y * Tiles.SIZE, Tiles.SIZE, Tiles.SIZE);
	}
	
	/**
	 * draws the tile at the x and y requested with a color filter
	 * @param x the x spot
	 * @param y the y spot
	 * @param c the filter color
	 */
	public void drawTile(int x, int y, Color c)
	{
		this.image.draw(x * Tiles.SIZE, y * Tiles.SIZE, Tiles.SIZE, Tiles.SIZE, c);
	}
	
	/**
	 * draws the tile in a custom size at a custom spot
	 * @param x the x spot
	 * @param y the y spot
	 * @param width the width
	 * @param height the height
	 * @param c the filter color
	 */
	public void draw(float x, float y, float width, float height, Color c)
	{
		// Unlike drawTile, x and y here are pixel positions and the size is free.
		this.image.draw(x,y,width,height,c);
	}
}
