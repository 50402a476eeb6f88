package net.brarevel.sos.states.transitions;

import net.brarevel.ge.state.BasicState;
import net.brarevel.ge.state.Transition;
import net.brarevel.sos.Window;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * a fade from old state to new state
 */
public class Fade extends Transition
{
	//VARIABLES//
	/**
	 * the timeout
	 */
	private int timeout = 500;
	/**
	 * the timer
	 */
	private int timer = this.timeout;
	/**
	 * the fade color
	 */
	private Color c = new Color(0f, 0f, 0f, 0f);
	
	/**
	 * constructor
	 * @param state the state it's based in
	 */
	public Fade(BasicState state) 
	{
		super(state);
	}

	@Override
	public void render(GameContainer gc, Graphics g, BasicState oldState, BasicState newState) 
	{
		// Over 500 ms the first half darkens the old state and the second half shows the new
		// state. Timer 375 gives alpha 0.5 over the old state; timer 125 gives 0.5 over the new
		// one.
		if(this.timer <= this.timeout / 2)
		{
			newState.render(gc, g);
			this.c.a = ((float)this.timer / (this.timeout / 2));
		}
		else
		{
			oldState.render(gc, g);
			this.c.a = 2 - ((float)this.timer / (this.timeout / 2));
		}
		g.setColor(this.c);
		g.fillRect(0, 0, Window.WIDTH, Window.HEIGHT);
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
			// Counts down in milliseconds and clamps at 0.
			this.timer -= delta;
			if(this.timer < 0)
				this.timer = 0;
		}
		else
		{
			// One more update at 0 resets the timer before transitionDone, so the same instance
			// can run again.
			this.timer = this.timeout;
			this.transitionDone();
		}
	}

}
