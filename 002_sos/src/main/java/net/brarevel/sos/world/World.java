/*
 * Keeps a tile world as two static grids of tile ids, foreground and background, indexed [x][y],
 * plus a shared list of entities. setSize must run first, because it allocates the grids that
 * every other method reads. Rendering and updating both scan a window of cells around a camera
 * offset, look each id up in Tiles.get and skip null entries. Collision checks test entities
 * first, then solid foreground tiles near the given box.
 */
package net.brarevel.sos.world;

import java.util.ArrayList;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Window;
import net.brarevel.sos.entities.Entity;
import net.brarevel.sos.tiles.Tile;
import net.brarevel.sos.tiles.Tiles;

import org.newdawn.slick.GameContainer;

public class World {

	public static int[][] fg;
	public static int[][] bg;
	public static int WIDTH, HEIGHT;
	public static ArrayList<Entity> entityObjects = new ArrayList<>();
	
	public static void setSize(int width, int height) {
		WIDTH = width;
		HEIGHT = height;
		fg = new int[WIDTH][HEIGHT];
		bg = new int[WIDTH][HEIGHT];
	}
	
	public static boolean inBounds(int x, int y) { if(x >= 0 && y >= 0 && x < WIDTH && y < HEIGHT) return true;	return false; }
	
	public static void render(float xOff, float yOff) {
		int offset = 2;
		
		// Casting truncates, so with a tile size of 16 and xOff 100 this is (int)(6.25 - 2) = 4;
		// the 2-tile margin draws partly visible edge tiles.
		int xStart = (int)(xOff / Tiles.SIZE - offset);
		int yStart = (int)(yOff / Tiles.SIZE - offset);
		
		int xEnd = Window.WIDTH / Tiles.SIZE + offset * 2 + xStart;
		int yEnd = Window.HEIGHT / Tiles.SIZE + offset * 2 + yStart;
		 
		for(int x = xStart; x < xEnd; x++)
			for(int y = yStart; y < yEnd; y++) {
				if(inBounds(x, y)) {
					Tile fgTile = Tiles.get[fg[x][y]];
					Tile bgTile = Tiles.get[bg[x][y]];
					// The background shows only where there is no foreground tile or the
					// foreground tile sets drawBg, and it is tinted with BG_COLOR.
					if(bgTile != null && (fgTile == null || (fgTile != null && fgTile.drawBg))) bgTile.drawTile(x, y, Tiles.BG_COLOR);
					if(fgTile != null) fgTile.drawTile(x, y);
				}
			}
	}
	
	public static void update(GameContainer gc, int delta, float xOff, float yOff) {
		// A wider margin of 8 tiles than rendering uses, so tiles just off screen keep updating.
		int offset = 8;
	
		int xStart = (int)(xOff / Tiles.SIZE - offset);
		int yStart = (int)(yOff / Tiles.SIZE - offset);
		
		int xEnd = Window.WIDTH / Tiles.SIZE + offset * 2 + xStart;
		int yEnd = Window.HEIGHT / Tiles.SIZE + offset * 2 + yStart;
		 
		for(int x = xStart; x < xEnd; x++)
			for(int y = yStart; y < yEnd; y++) {
				if(inBounds(x, y)) {
					Tile fgTile = Tiles.get[fg[x][y]];
					Tile bgTile = Tiles.get[bg[x][y]];
					if(bgTile != null) bgTile.updateTile(gc, fg, bg, x, y, delta);
					if(fgTile != null) fgTile.updateTile(gc, fg, bg, x, y, delta);
				}
			}
		
		// After the per-cell pass, each registered tile type also gets one grid-wide update per
		// call.
		for(int i = 0; i < Tiles.get.length; i++) if(Tiles.get[i] != null) Tiles.get[i].update(gc, fg, bg, delta);
	}
	
	public static Box hitTest(Box box){
		Box b = new Box(0, 0, Tiles.SIZE, Tiles.SIZE);

		//Entity Tests
		for(int i = 0; i < entityObjects.size(); i++) {
			Entity e = entityObjects.get(i);
			// The equals check stops an entity from colliding with its own box when that box is
			// passed in.
			if(e != null && e.hitTest(box) && !e.equals(box)) return e;
		}
		
		//Tile Tests

		int offset = 2;
		
		int xStart = (int)(box.getX() / Tiles.SIZE - offset);
		int yStart = (int)(box.getY() / Tiles.SIZE - offset);
		
		// The scan covers the box's span in tiles plus 2 margin cells on each side.
		int xEnd = (int)(box.getWidth() / Tiles.SIZE) + offset * 2 + xStart;
		int yEnd = (int)(box.getHeight() / Tiles.SIZE) + offset * 2 + yStart;
		
		for(int x = xStart; x < xEnd; x++)
			for(int y = yStart; y < yEnd; y++) {
				//Outside the horizontal world bounds counts as solid
				if(inBounds(x, y)) {
					Tile fgTile = Tiles.get[fg[x][y]];
					if(fgTile != null && fgTile.solid) {
						b.setLocation(x * Tiles.SIZE, y * Tiles.SIZE);
						if(box.hitTest(b)) return b;
					}
				} else {
					// Cells left or right of the world count as solid, while cells above or below
					// it are empty.
					if(x < 0 || x >= WIDTH) {
						b.setLocation(x * Tiles.SIZE, y * Tiles.SIZE);
						if(box.hitTest(b)) return b;
					}
				}
			}
		return null;
	}
	
	public static int getGround(int x) {
		if(!inBounds(x, 0)) return -1;
		
		// Scans from y = 0 downward and returns the first solid row, or -1 for an empty or
		// out-of-range column.
		for(int y = 0; y < HEIGHT; y++) if(Tiles.get[fg[x][y]] != null && Tiles.get[fg[x][y]].solid) return y;
		
		return -1;
	}
	
	public static void changeFG(int x, int y, int id) {
		// Writes outside the grid are ignored.
		if(inBounds(x, y)) fg[x][y] = id;
	}
	
	public static void changeBG(int x, int y, int id) {
		if(inBounds(x, y)) bg[x][y] = id;
	}
	
}
