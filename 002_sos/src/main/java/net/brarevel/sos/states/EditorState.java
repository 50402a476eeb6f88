/*
 * Runs the level editor. The world view sits below a GUI bar that is `yOff` (50) pixels tall.
 * Mouse positions are turned into world coordinates by dividing by the engine scale, adding the
 * camera offset and subtracting `yOff`. Keys place entities at the cursor, the mouse selects,
 * drags or deletes entities, and tile painting through `TileHandler` happens only when the
 * inventory is closed and no entity is held. Raw mouse and key events are forwarded to the
 * `EditorGui`.
 */
package net.brarevel.sos.states;

import net.brarevel.ge.state.BasicState;
import net.brarevel.sos.Engine;
import net.brarevel.sos.Window;
import net.brarevel.sos.editor.Editor;
import net.brarevel.sos.editor.EditorGui;
import net.brarevel.sos.entities.BulletCoin;
import net.brarevel.sos.entities.CheckPoint;
import net.brarevel.sos.entities.Cheese;
import net.brarevel.sos.entities.Coin;
import net.brarevel.sos.entities.Entity;
import net.brarevel.sos.entities.GuideEntity;
import net.brarevel.sos.entities.Reaper;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.tiles.Inventory;
import net.brarevel.sos.tiles.TileHandler;
import net.brarevel.sos.tiles.Tiles;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.world.World;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class EditorState extends BasicState {

	private Camera cam;
	/**
	 * Static so that other classes can reach the editor's tile inventory; it is replaced each time
	 * `init` runs.
	 */
	public static Inventory inventory;
	private Entity selectedEntity;
	public static final int yOff = 50;
	
	private EditorGui gui;
	
	public EditorState(String state) {
		super(state);
	}

	public void init() {
		inventory = new Inventory();
		
		cam = new Camera();
		
		gui = new EditorGui(yOff);
	}

	@Override
	public void render(GameContainer gc, Graphics g) {
		// The camera is moved up by the bar height for the length of `render`, which draws the
		// world 50 pixels lower, below the bar. The matching `+=` at the end must stay, or the
		// camera would drift 50 pixels on every frame.
		cam.y-=yOff;
		
		Images.getImage("happyBG").draw(0, yOff, Window.WIDTH, Window.HEIGHT);
		
		cam.translate(g);
		
		World.render(cam.getX(), cam.getY());
		Editor.render(gc, g);
		
		cam.reset(g);
		
		// Draw the GUI
		gui.render(g, yOff);
		
		// GUI Elements
		cam.translate(g);
		// The tile cursor UI is drawn in world space only while the inventory is closed. The
		// inventory, tile handler and overlay are drawn afterwards in screen space, so the overlay
		// ends up on top.
		if (!inventory.opened)
			TileHandler.renderUI(gc, g);
		cam.reset(g);
		
		inventory.render(gc, g);
		
		
		TileHandler.render(gc, g);

		gui.renderOverlay(g);
		
		cam.y+=yOff;
	}

	public void update(GameContainer gc, int delta) {
		// While the GUI reports an overlay, the whole editor update is skipped: no camera
		// movement, placement or tile painting.
		if (gui.overlay())
			return;
		
		Input input = gc.getInput();
		
		cam.input(input, delta, cam);
		
		if (input.isKeyPressed(Input.KEY_B)) 
			inventory.opened = !inventory.opened;
		
		if (input.isKeyPressed(Input.KEY_E)) {
			// The Reaper is centred on the cursor without snapping, unlike the entities placed by
			// the keys below.
			Reaper b = new Reaper();
			b.setLocation(cam.getX()+gc.getInput().getMouseX()/Engine.xScale - b.getHalfWidth(), 
						  cam.getY()+gc.getInput().getMouseY()/Engine.yScale - b.getHalfHeight() - yOff);
			Editor.entities.add(b);
		}
		
		if (input.isKeyPressed(Input.KEY_G)) {
			GuideEntity b = new GuideEntity(null, 0);
			// Snaps to a tile: the world coordinate is divided by the tile size and truncated,
			// then placed 8 pixels into that tile. For example, with camera x 100, mouse x 60,
			// x-scale 2 and a tile size of 16, the world x is 130, the tile is 8 and the entity x
			// is 136.
			int x = (int)((cam.getX()+gc.getInput().getMouseX()/Engine.xScale)/Tiles.SIZE);
			int y = (int)((cam.getY()+gc.getInput().getMouseY()/Engine.yScale-yOff)/Tiles.SIZE);
			b.setLocation(x*Tiles.SIZE+8, y*Tiles.SIZE+8);
			Editor.entities.add(b);
		}
		
		if (input.isKeyPressed(Input.KEY_T)) {
			CheckPoint b = new CheckPoint();
			int x = (int)((cam.getX()+gc.getInput().getMouseX()/Engine.xScale)/Tiles.SIZE);
			int y = (int)((cam.getY()+gc.getInput().getMouseY()/Engine.yScale-yOff)/Tiles.SIZE);
			b.setLocation(x*Tiles.SIZE+8, y*Tiles.SIZE+8);
			Editor.entities.add(b);
		}
		
		if (input.isKeyPressed(Input.KEY_C)) {
			Coin b = new Coin();
			int x = (int)((cam.getX()+gc.getInput().getMouseX()/Engine.xScale)/Tiles.SIZE);
			int y = (int)((cam.getY()+gc.getInput().getMouseY()/Engine.yScale-yOff)/Tiles.SIZE);
			b.setLocation(x*Tiles.SIZE+8, y*Tiles.SIZE+8);
			Editor.entities.add(b);
		}
		
		if (input.isKeyPressed(Input.KEY_H)) {
			Cheese b = new Cheese();
			int x = (int)((cam.getX()+gc.getInput().getMouseX()/Engine.xScale)/Tiles.SIZE);
			int y = (int)((cam.getY()+gc.getInput().getMouseY()/Engine.yScale-yOff)/Tiles.SIZE);
			b.setLocation(x*Tiles.SIZE+8, y*Tiles.SIZE+8);
			Editor.entities.add(b);
		}
		if (input.isKeyPressed(Input.KEY_V)) {
			BulletCoin b = new BulletCoin();
			int x = (int)((cam.getX()+gc.getInput().getMouseX()/Engine.xScale)/Tiles.SIZE);
			int y = (int)((cam.getY()+gc.getInput().getMouseY()/Engine.yScale-yOff)/Tiles.SIZE);
			b.setLocation(x*Tiles.SIZE+8, y*Tiles.SIZE+8);
			Editor.entities.add(b);
		}
		
		inventory.update(gc, delta);
		
		World.update(gc, delta, cam.getX(), cam.getY());
		
		// While an entity is held: the right button removes it from the list, the left button
		// drags it centred on the cursor, and releasing both clears the selection. A new selection
		// is only picked on a fresh left click, at the cursor's world point.
		if (selectedEntity != null) {
			if (input.isMouseButtonDown(Input.MOUSE_RIGHT_BUTTON)) {
				Editor.entities.remove(selectedEntity);
			}else if (input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)) 
				selectedEntity.setLocation(cam.getX()+gc.getInput().getMouseX()/Engine.xScale - selectedEntity.getHalfWidth(), 
						  cam.getY()+gc.getInput().getMouseY()/Engine.yScale - selectedEntity.getHalfHeight() - yOff);
			else 
				selectedEntity = null;
		} else if (input.isMousePressed(Input.MOUSE_LEFT_BUTTON)) 
			selectedEntity = Editor.getEntity(cam.getX()+gc.getInput().getMouseX()/Engine.xScale, 
					cam.getY()+gc.getInput().getMouseY()/Engine.yScale - yOff);
		
		// Skipped while an entity is held, so dragging an entity does not paint tiles under it.
		if (!inventory.opened && selectedEntity == null)
			TileHandler.update(gc, delta, cam, yOff);
		
		
		cam.update(gc, delta, cam);
		
		// Bounds are enforced after the camera's own update, so any movement from this frame is
		// clamped before the next render.
		cam.checkBounds();
	}

	public void onLeave() {

	}
	public void onLoad() {
		Engine.resetListeners();
	}
	
	public void mouseMoved(int oldx, int oldy, int newx, int newy) {
		gui.mouseMoved(oldx, oldy, newx, newy);
	}
	public void mouseDragged(int oldx, int oldy, int newx, int newy) {
		gui.mouseDragged(oldx, oldy, newx, newy);
	}
	public void mousePressed(int button, int x, int y) {
		gui.mousePressed(button, x, y);
	}
	public void mouseReleased(int button, int x, int y) {
		gui.mouseReleased(button, x, y);
	}
	public void mouseWheelMoved(int change) {
		gui.mouseWheelMoved(change);
	}
	public void keyPressed(int key, char c) {
		gui.keyPressed(key, c);
	}
	public void keyReleased(int key, char c) {
		gui.keyReleased(key, c);
	}
}
