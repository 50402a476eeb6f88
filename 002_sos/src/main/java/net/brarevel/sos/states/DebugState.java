/*
 * Plays the level currently in the editor. `onLoad` resets game state and reloads entities, then
 * rendering and updating are handed to `Game`. Holding Escape switches back to the `"edit"` state.
 */
package net.brarevel.sos.states;

import net.brarevel.ge.state.BasicState;
import net.brarevel.sos.Engine;
import net.brarevel.sos.Game;
import net.brarevel.sos.entities.EntityManager;
import net.brarevel.sos.resources.Images;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class DebugState extends BasicState {

	public DebugState(String state) {
		super(state);
	}

	public void init() {
		
	}
	@Override
	public void render(GameContainer gc, Graphics g) {
		Game.gRender(gc, g);
	}

	public void update(GameContainer gc, int delta) {
		Input input = gc.getInput();
		
		// `goTo` is followed by a game update in the same call, so one more game tick runs before
		// the switch takes effect.
		if (input.isKeyDown(Input.KEY_ESCAPE))
			goTo("edit");
		
		Game.gUpdate(gc, delta, this);
	}

	public void onLeave() {
		
	}
	public void onLoad() {
		// Sets `nextLevel` to -1 and empties the entity manager before reloading, so entities from
		// an earlier run are cleared first.
		Game.nextLevel = -1;
		EntityManager.clear();
		Game.reloadEntities();
		Engine.resetListeners();
		Game.background = Images.getImage("happyBG");
	}
}
