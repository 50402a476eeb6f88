/*
 * Shows full-screen slides in order, each advancing when its own sound stops or, if it has none,
 * when its millisecond timeout runs down; space skips a slide. update() moves an index that
 * render() reads, and after the last slide loads the level, switches state and stores the id in
 * the continue save.
 */
package net.brarevel.sos;

import java.io.IOException;

import net.brarevel.ge.io.GameSave;
import net.brarevel.sos.io.Load;

import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.Music;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

public class Cutscene
{
	private Image[] images;
	private Sound[] sounds;
	
	/**
	 * One entry per scene; a missing or zero value becomes 1800, so tim {750} for four scenes
	 * gives {750, 1800, 1800, 1800}.
	 */
	private int[] timeouts;
	
	public String level;
	public int id;
	
	private int index;
	private int timeout;
	
	public Cutscene(String[] scenes, String[] audio, int[] timeout, String song, String level, int id, boolean reloadCutscene)
	{
		this.id = id;
		
		this.images = new Image[scenes.length];
		this.sounds = new Sound[audio.length];
		this.timeouts = new int[scenes.length];
		
		for(int i = 0; i < audio.length; i++)
			if(audio[i] != null)
				try { this.sounds[i] = new Sound(audio[i]); }
				catch(SlickException e) { this.sounds[i] = null; }
		
		// Only a fresh start plays the first sound here; later sounds start as update() reaches
		// their slide.
		if(sounds.length > 0 && reloadCutscene && sounds[0] != null) sounds[0].play();
		
		// Missing or zero timeouts fall back to the default
		for(int i = 0; i < this.timeouts.length; i++)
			if(timeout != null && i < timeout.length && timeout[i] != 0)
				this.timeouts[i] = timeout[i];
			else
				this.timeouts[i] = 1800;
		
		// A slide whose image fails to load stays null and render() simply draws nothing for it.
		for(int i = 0; i < scenes.length; i++)
			try { this.images[i] = new Image(scenes[i]); }
			catch(SlickException e) { this.images[i] = null; }
		
		// Music is swapped only on a fresh start; if loading fails, the previous track keeps
		// playing.
		if(reloadCutscene)
			try { Engine.music = new Music(song, true); }
			catch(SlickException e) { }
		
		this.timeout = this.timeouts[0];
		
		this.level = level;
	}
	
	public void render()
	{
		if(images.length > this.index && this.images[this.index] != null)
			this.images[this.index].draw(0, 0, Window.WIDTH, Window.HEIGHT);
	}
	
	public void update(Input input, int delta)
	{
		if(input.isKeyPressed(Input.KEY_SPACE))
		{
			timeout = 0;
			
			if(sounds[index] != null) sounds[index].stop();
		}
		
		// && binds tighter than ||, so a slide with a sound waits for it to stop whatever the
		// timeout, and only a silent slide uses the countdown.
		if((sounds[index] != null && !sounds[index].playing()) || sounds[index] == null && timeout <= 0)
		{
			index++;
			
			if(timeouts.length > index)
				timeout = timeouts[index];
			
			if(sounds.length > index && sounds[index] != null) sounds[index].play();
			
			if(index >= images.length)
			{
				if(this.level != null)
				{
					new Load(this.level, true);
					
					// Blocks the update thread until the level load clears Load.loading, so
					// Game.level and the state switch happen only after loading.
					while(Load.loading)
						try { Thread.sleep(1); }
						catch(InterruptedException e) { }
					
					Game.level = this.id;
					Engine.goTo("game");
				}
				else
					Engine.goTo("credits");
				
				
				try
				{
					GameSave save = new GameSave(Settings._PATH+"saves", "continue.sav", true);
					save.set("level", this.id);
					save.flush();
					save.destroy();
				}
				catch(IOException e) { e.printStackTrace(); }
			}
		}
		else if(timeout > 0)
			timeout -= delta;
	}
	
	public void destroy()
	{
		for(int i = 0; i < images.length; i++)
			images[i] = null;
		
		for(int i = 0; i < sounds.length; i++)
			sounds[i] = null;
		
		images = null;
		sounds = null;
		level = null;
	}
	
	public String getLevel()
	{
		return this.level;
	}
}
