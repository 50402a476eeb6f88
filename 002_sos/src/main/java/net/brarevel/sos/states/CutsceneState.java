package net.brarevel.sos.states;

import net.brarevel.ge.state.BasicState;
import net.brarevel.sos.Cutscene;
import net.brarevel.sos.Engine;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * Hosts whatever cutscene other code puts in the static `cutscene` field. The state forwards
 * render and update calls to it, and does nothing while the field is null. Entering the state
 * lowers the music to half volume; leaving destroys the cutscene, clears the field and restores
 * full volume.
 */
public class CutsceneState extends BasicState {

	public static Cutscene cutscene;
	
	public CutsceneState(String state) {
		super(state);
	}

	public void init() {

	}

	@Override
	public void render(GameContainer gc, Graphics g) {
		if (cutscene != null) 
			cutscene.render();
	}

	public void update(GameContainer gc, int delta) {
		if (cutscene != null)
			cutscene.update(gc.getInput(), delta);
	}

	public void onLeave() {
		if (cutscene != null)
			cutscene.destroy();
		// Clearing the field means the next visit shows nothing until a new cutscene is assigned.
		cutscene = null;
		Engine.fixMusicVolume(1);
	}
	public void onLoad() {
		Engine.resetListeners();
		Engine.fixMusicVolume(.5f);
	}
}
