package net.brarevel.sos.states;

import java.io.IOException;
import java.util.ArrayList;

import net.brarevel.ge.io.GameSave;
import net.brarevel.ge.state.BasicState;
import net.brarevel.sos.Cutscenes;
import net.brarevel.sos.Engine;
import net.brarevel.sos.Settings;
import net.brarevel.sos.Window;
import net.brarevel.sos.editor.Editor;
import net.brarevel.sos.gui.Font;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.states.transitions.Fade;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.Music;
import org.newdawn.slick.SlickException;

/**
 * the main menu block
 */
public class MenuState extends BasicState 
{
	//VARIABLES//
	/**
	 * the fade transition
	 */
	private Fade fade;
	/**
	 * the scaling of the logo
	 */
	private float scale;
	/**
	 * if the logo should grow or shrink
	 */
	private boolean grow;
	/**
	 * an array list for all the options
	 */
	private ArrayList<String> options;
	/**
	 * the current menu index
	 */
	private int index;
	
	/**
	 * x spot in the background
	 */
	private float xSpot = 0;
	/**
	 * y spot in the background
	 */
	private float ySpot = 0;
	/**
	 * the zoom scale of the background
	 */
	private float zoomScale = 0.1f;
	/**
	 * an x spot to draw the background too
	 */
	private int x;
	/**
	 * a ypsot to draw the background too
	 */
	private int y;
	/**
	 * the timeout for the scrolling background
	 */
	private int timeout;
	
	/**
	 * constructor
	 * @param state the state it's based in
	 */
	public MenuState(String state)
	{
		super(state);
	}

	@Override
	public void init() 
	{
		this.fade = new Fade(this);
		//setup the options//
		this.options = new ArrayList<String>();
		this.options.add("New Game");
		this.options.add("Continue");
		this.options.add("Editor");
		this.options.add("Credits");
		this.options.add("Exit");
	}

	@Override
	public void render(GameContainer gc, Graphics g) 
	{
		//draw the background//
		Images.getImage("forestBG").draw(-this.xSpot * zoomScale, -this.ySpot * zoomScale, Window.WIDTH * (1 + zoomScale), Window.HEIGHT * (1 + zoomScale));
		
		//draw the logo//
		Image logo = Images.getImage("logo");
		// The logo is drawn at half its pixel size times the pulse scale. getWidth() / 2 is
		// integer division, so a 301 px width counts as 150. A 400 px logo at scale 1.25 is 250
		// wide.
		float w = (logo.getWidth() / 2) * this.scale;
		float h = (logo.getHeight() / 2) * this.scale;
		// Centred horizontally. The top margin grows with the pulse, from 40 at scale 1 to 50 at
		// 1.25.
		logo.draw((Window.WIDTH - w) / 2, 40 * this.scale, w, h, Color.red);
		
		//draw options//
		float xStart = 50;
		float yStart = 160;
		float yOff = 20;
		//draw a dark region to make the text easier to read//
		g.setColor(new Color(0, 0, 0, 0.5f));
		// The band starts one row above the first option and spans size + 1 rows plus half a row.
		// With 5 options it starts at y 140 and is 10 + 120 = 130 tall, so it ends at 270, below
		// the last option at 240.
		g.fillRect(0, yStart - yOff, Window.WIDTH, (yOff / 2) + ((yOff * (options.size() + 1))));
		for(int i = 0; i < options.size(); i++)
		{
			if(this.index == i)
				Font.draw(Font.DEFAULT, "[" + this.options.get(i) + "]", xStart, yStart + (yOff * i), 1.6f);
			else
				Font.draw(Font.DEFAULT, this.options.get(i), xStart, yStart + (yOff * i), 1.6f);
		}
	}

	@Override
	public void update(GameContainer gc, int delta) 
	{
		Input input = gc.getInput();
		//update the scale//
		if(this.grow)
			this.scale += 0.0005f;
		else
			this.scale -= 0.0005f;
		// scale starts at 0, so the first update clamps it to 1 and sets it growing. It then moves
		// 0.0005 per update, not per delta, so each sweep between 1 and 1.25 takes 500 updates.
		if(this.scale > 1.25f)
		{
			this.scale = 1.25f;
			this.grow = false;
		}
		else if(this.scale <= 1)
		{
			this.scale = 1;
			this.grow = true;
		}
		//move the background//
		if(this.timeout > 0)
		{
			this.timeout--;
			// The background eases 1/200 of the remaining distance toward the target each update.
			// A new random target comes when the timeout runs out.
			this.xSpot += (this.x - this.xSpot) / 200;
			this.ySpot += (this.y - this.ySpot) / 200;
		}
		else
		{
			// Between 50 and 149 updates are spent drifting toward each target.
			this.timeout = (int) (50 + (Math.random() * 100));
			this.x = (int) (Math.random() * Window.WIDTH);
			this.y = (int) (Math.random() * Window.HEIGHT);
		}
		
		//do menu controls//
		if(input.isKeyPressed(Input.KEY_W) || input.isKeyPressed(Input.KEY_UP))
		{
			// Moving up from the first option wraps to the last, and moving down from the last
			// wraps to the first.
			if(this.index > 0)
				this.index--;
			else
				this.index = this.options.size() - 1;
			Sounds.play("select");
		}
		else if(input.isKeyPressed(Input.KEY_S) || input.isKeyPressed(Input.KEY_DOWN))
		{
			if(this.index < this.options.size() - 1)
				this.index++;
			else
				this.index = 0;
			Sounds.play("select");
		}
		else if((input.isKeyPressed(Input.KEY_ENTER) || input.isKeyPressed(Input.KEY_SPACE)))
		{
			// Entries are matched by their label text, so a label renamed in init must also be
			// renamed here.
			String entry = this.options.get(this.index);
			if(entry.equals("New Game"))
			{
				CutsceneState.cutscene = Cutscenes.get(Cutscenes.C1, true);
				this.goTo("cutscene", this.fade);
			}
			else if(entry.equals("Continue"))
			{
				// Continue falls back to level 0 when the save has no level entry or cannot be
				// opened.
				int level = 0;
				try
				{
					GameSave save = new GameSave(Settings._PATH + "saves", "continue.sav", true);
					if(save.get("level") != null)
						level = Integer.parseInt((String)save.get("level"));
					save.destroy();
				}
				catch(IOException e)
				{
					level = 0;
				}
				CutsceneState.cutscene = Cutscenes.get(level, true);
				this.goTo("cutscene", this.fade);
			}
			else if(entry.equals("Credits"))
				this.goTo("credits");
			else if(entry.equals("Editor"))
			{
				// The editor world is sized before the editor is cleared.
				World.setSize(2500, 1000);
				Editor.clear();
				this.goTo("edit", fade);
			}
			else if(entry.equals("Exit"))
				gc.exit();
			// The press sound plays for every entry, after the state change has been requested.
			Sounds.play("press");
		}
	}

	@Override
	public void onLeave() 
	{
		
	}

	@Override
	public void onLoad() 
	{
		try
		{
			// If loading fails, Engine.music keeps whatever it held before.
			Engine.music = new Music("content/res/bgm/gluttony_bgm.ogg", true);
		}
		catch(SlickException e)
		{
			
		}
	}
}
