package net.brarevel.sos.states;

import java.io.IOException;

import net.brarevel.ge.component.Component;
import net.brarevel.ge.component.ComponentHandler;
import net.brarevel.ge.component.ComponentListener;
import net.brarevel.ge.io.GameSave;
import net.brarevel.ge.state.BasicState;
import net.brarevel.sos.Engine;
import net.brarevel.sos.Settings;
import net.brarevel.sos.Window;
import net.brarevel.sos.editor.EditorButton;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.states.transitions.Fade;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Music;
import org.newdawn.slick.SlickException;

/**
 * the viewer discretion screen of the game
 */
public class ViewerDiscretion extends BasicState implements ComponentListener
{
	//VARIABLES//
	/**
	 * the fade transition
	 */
	private Fade fade;
	/**
	 * the components on the screen
	 */
	private ComponentHandler components;
	
	/**
	 * constructor
	 * @param state the state it's based in
	 */
	public ViewerDiscretion(String state) 
	{
		super(state);
	}

	@Override
	public void init() 
	{
		//init the fade transition//
		this.fade = new Fade(this);
		//init the components//
		this.components = new ComponentHandler();
		this.components.addListener(this);
		//really I just need one ok button//
		EditorButton ok = new EditorButton("I accept", Window.WIDTH - 100, 32);
		ok.setLocation(Window.WIDTH - 275, Window.HEIGHT - 64);
		this.components.addComponent(ok);
	}

	@Override
	public void render(GameContainer gc, Graphics g) 
	{	
		//render the background//
		Images.getImage("vd").draw(0,0,Window.WIDTH, Window.HEIGHT);
		
		//draw the components//
		this.components.render(g);
	}

	@Override
	public void update(GameContainer gc, int delta) 
	{
		
	}

	@Override
	public void onLoad() 
	{
		
		try
		{
			Engine.music = new Music("content/res/bgm/sloth_bgm.ogg", true);
			Engine.fixMusicVolume(0.3f);
		}
		catch(SlickException e)
		{
			
		}
		
	}

	@Override
	public void onLeave() 
	{
		
	}
	
	//COMPONENT METHODS//
	@Override
	public void componentClicked(int button, Component c) { }

	@Override
	public void componentReleased(int button, Component b) 
	{
		// Matched by name, so renaming the button in init needs the same change here.
		if(b.getName().equals("I accept"))
		{
			GameSave save;
			try 
			{
				// The flag is set, flushed and the save destroyed in that order, and the state
				// change comes last inside the try, so any IOException leaves the player on this
				// screen with the trace printed.
				save = new GameSave(Settings._PATH + "saves", "continue.sav", true);
				save.set("viewer-discretized", true);
				save.flush();
				save.destroy();
				this.goTo("menu", this.fade);
			} 
			catch(IOException e) 
			{
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void mouseMoved(int oldx, int oldy, int newx, int newy) 
	{
		// Each coordinate is divided by its scale and truncated, e.g. with xScale 2 a raw x of 801
		// becomes 400; the same conversion is used by every mouse handler below.
		this.components.mouseMoved((int)(oldx / Engine.xScale), (int)(oldy / Engine.yScale), (int)(newx / Engine.xScale), (int)(newy / Engine.yScale));		
	}

	@Override
	public void mouseDragged(int oldx, int oldy, int newx, int newy) 
	{
		this.components.mouseDragged((int)(oldx / Engine.xScale), (int)(oldy / Engine.yScale), (int)(newx / Engine.xScale), (int)(newy / Engine.yScale));
	}

	@Override
	public void mousePressed(int button, int x, int y) 
	{
		this.components.mousePressed(button, (int)(x / Engine.xScale), (int)(y / Engine.yScale));
	}

	@Override
	public void mouseReleased(int button, int x, int y) 
	{
		this.components.mouseReleased(button, (int)(x / Engine.xScale), (int)(y / Engine.yScale));
	}
	
	@Override
	public void mouseWheelMoved(int change) 
	{
		this.components.mouseWheelMoved(change);
	}
}
