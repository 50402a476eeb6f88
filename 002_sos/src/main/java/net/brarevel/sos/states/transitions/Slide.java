package net.brarevel.sos.states.transitions;

import net.brarevel.ge.state.BasicState;
import net.brarevel.ge.state.Transition;
import net.brarevel.sos.Window;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * The new state is drawn underneath while the old state slides down off the screen over 500 ms.
 */
public class Slide extends Transition
{
	//VARIABLES//
	
	/**
	 * the timer
	 */
	private int timer;
	/**
	 * the timout
	 */
	private int timeout = 500;
	
	public Slide(BasicState state) 
	{
		super(state);
		this.timer = this.timeout;
	}

	@Override
	public void render(GameContainer gc, Graphics g, BasicState oldState,BasicState newState) 
	{
		newState.render(gc, g);
		// The offset is the elapsed fraction of the height. At timer 250 the old state is
		// shifted down by half the window.
		g.translate(0, Window.HEIGHT * (1 - (float)this.timer / this.timeout));
		oldState.render(gc, g);
		// The transform is reset so later drawing is not shifted.
		g.resetTransform();
	}

	@Override
	public void transitionStart() 
	{
		
	}

	@Override
	public void transitionEnd() 
	{
		
	}

	@Override
	public void update(GameContainer gc, BasicState oldState, BasicState newState, int delta) 
	{
		if(this.timer > 0)
		{
			this.timer -= delta;
			if(this.timer < 0) this.timer = 0;
		}
		else
		{
			// The timer is reset before transitionDone so the instance can be reused.
			this.timer = this.timeout;
			this.transitionDone();
		}
		
	}
	
}
