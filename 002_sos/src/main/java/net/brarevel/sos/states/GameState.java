/*
 * Game screen state that passes each frame's drawing and updating to the static Game methods,
 * handing itself to the update call so Game can act on this state. Entering resets the engine
 * listeners and then reloads entities, while leaving clears all particles and entities.
 */
package net.brarevel.sos.states;

import net.brarevel.ge.state.BasicState;
import net.brarevel.sos.Engine;
import net.brarevel.sos.Game;
import net.brarevel.sos.entities.EntityManager;
import net.brarevel.sos.particles.ParticleManager;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * this state draws and updates the game
 */
public class GameState extends BasicState 
{
	/**
	 * constructor
	 * @param state the state based in
	 */
	public GameState(String state)
	{
		super(state);
	}
	
	@Override
	public void init() 
	{
		
	}

	@Override
	public void render(GameContainer gc, Graphics g) 
	{
		Game.gRender(gc, g);
	}

	@Override
	public void update(GameContainer gc, int delta) 
	{
		Game.gUpdate(gc, delta, this);
	}

	@Override
	public void onLeave() 
	{
		ParticleManager.clear();
		EntityManager.clear();
	}

	@Override
	public void onLoad() 
	{
		Engine.resetListeners();
		Game.reloadEntities();
	}

}
