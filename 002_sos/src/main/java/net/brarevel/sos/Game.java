/*
 * Runs the in-level play screen through static state shared between a per-frame update and a
 * render call. gUpdate reads input first: P or Escape toggles a pause menu, and otherwise the
 * guide dialogue gets the frame. Only when neither is active do the world, entity, hero and camera
 * updates run, along with the death and level-end timers that switch states. gRender draws either
 * a death image or the drifting background, the camera-translated world and the HUD, with the
 * pause menu laid over them. The constructor must run before either method, since it creates the
 * camera, hero and menu options they read.
 */
package net.brarevel.sos;

import java.util.ArrayList;

import net.brarevel.ge.state.BasicState;
import net.brarevel.sos.entities.EntityManager;
import net.brarevel.sos.entities.Hero;
import net.brarevel.sos.gui.Font;
import net.brarevel.sos.io.LevelData;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.states.CutsceneState;
import net.brarevel.sos.tiles.Tiles;
import net.brarevel.sos.ui.Hearts;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;

public class Game
{
	public static Image background;
	public static Camera cam;
	public static boolean camMode;
	public static Hero hero;
	public static boolean paused;
	private static ArrayList<String> options;
	private static int optionsIndex;
	/**
	 * -1 means no level-end countdown is running; any other value counts down in milliseconds
	 * before the level is left.
	 */
	public static int winTimeout = -1;
	public static int nextLevel;
	public static int level;
	
	/**
	 * x and y are the current drift target for the background, and timeout counts update calls
	 * until a new target is picked.
	 */
	private static int x, y, timeout;
	private static float xSpot, ySpot;
	/**
	 * The background is drawn 1% larger than the window and offset by 1% of the drift position, so
	 * drifting across the full 640-pixel width moves it by at most 6.4 pixels, exactly the extra
	 * width.
	 */
	private static final float zoomScale = 0.01F;
	/**
	 * Milliseconds the death screen stays up before the level is reloaded; reset restores it.
	 */
	private static int deadTimeout = 650;
	
	public Game()
	{
		new ParticleManager();
		cam = new Camera();
		
		hero = new Hero();
		
		camMode = false;
		paused = false;
		
		// gUpdate matches these labels by exact string, so renaming one here needs the same change
		// there.
		options = new ArrayList<String>();
		options.add("Resume");
		options.add("Main Menu");
		options.add("Quit Game");
	}
	
	public static void gRender(GameContainer gc, Graphics g)
	{
		// Once health is 0 or below, only the death image is drawn and the world is skipped.
		if (hero.health <= 0)
		{
			Images.getImage("deathscene").draw(0, 0, Window.WIDTH, Window.HEIGHT);
		}
		else
		{
			background.draw(-xSpot * zoomScale, -ySpot * zoomScale, Window.WIDTH * (1 + zoomScale), Window.HEIGHT * (1 + zoomScale));
			// Everything between translate and reset is in world coordinates; the HUD drawn after
			// reset uses screen coordinates.
			cam.translate(g);
			World.render(cam.getX(), cam.getY());
			EntityManager.render(gc, g);
			hero.render(gc, g);
			ParticleManager.render(g);
			cam.reset(g);
			if (!paused)
			{
				Hearts.draw(5, 5, 30, hero.health, 3);
				Images.getSpriteImage("coin", 0, 0).draw(5, 40, 32, 32);
				Font.draw(Font.EXP, hero.coins + "", 40, 48, 1.33F);
				Images.getImage("bulletUI").draw(Window.WIDTH - 35, 5, 30, 30);
				String bulletText = hero.bullets + "";
				// Right-aligns the bullet count 46 pixels from the window edge so it sits beside
				// the bullet icon drawn at WIDTH - 35.
				float xDraw = Window.WIDTH - Font.getWidth(Font.EXP, bulletText, 1.33F, 1) - 46;
				float yDraw = 16;
				Font.draw(Font.EXP, bulletText, xDraw, yDraw, 1.33F);
				GuideUI.render(g);
			}
			if (paused)
			{
				Font.draw("Paused", 8, 8, 2.6F);
				float xStart = 50;
				float yStart = 160;
				float yOff = 20;
				g.setColor(new Color(0, 0, 0, 0.5F));
				// The backdrop starts one row above the first option and is half a row plus one
				// row per option plus one row tall; with three options and 20-pixel rows that is
				// 10 + 80 = 90 pixels.
				g.fillRect(0, yStart - yOff, Window.WIDTH, yOff / 2 + yOff * (options.size() + 1));
				for (int i = 0; i < options.size(); i++)
				{
					if (optionsIndex == i)
					{
						Font.draw(Font.DEFAULT, "[" + options.get(i) + "]", xStart, yStart + (yOff * i), 1.6F);
					}
					else
					{
						Font.draw(Font.DEFAULT, options.get(i), xStart, yStart + (yOff * i), 1.6F);
					}
				}
			}
		}
	}

	public static void gUpdate(GameContainer gc, int delta, BasicState state)
	{
		Input input = gc.getInput();
		if (input.isKeyPressed(Input.KEY_P) || input.isKeyPressed(Input.KEY_ESCAPE))
		{
			paused = !paused;
			// Listeners are reset on every toggle, and the selection returns to the first entry.
			Engine.resetListeners();
			optionsIndex = 0;
		}
		if (!paused)
		{
			GuideUI.update(input, delta);
		}
		// While a guide message is on screen and the game is not paused, everything below is
		// skipped, which freezes play until the dialogue ends.
		if (paused || !GuideUI.displaying())
		{
			if (paused)
			{
				if (input.isKeyPressed(Input.KEY_W) || input.isKeyPressed(Input.KEY_UP))
				{
					// Selection wraps: Up from index 0 goes to the last entry, and Down from the
					// last goes back to 0.
					if (optionsIndex > 0)
						optionsIndex--;
					else
						optionsIndex = options.size() - 1;
					Sounds.play("select");
				} else if (input.isKeyPressed(Input.KEY_S) || input.isKeyPressed(Input.KEY_DOWN))
				{
					if (optionsIndex < options.size() - 1)
						optionsIndex++;
					else
						optionsIndex = 0;
					Sounds.play("select");
				}
				else if (input.isKeyPressed(Input.KEY_ENTER) || input.isKeyPressed(Input.KEY_SPACE))
				{
					String entry = options.get(optionsIndex);
					if (entry.equals("Resume"))
					{
						paused = false;
					} else if (entry.equals("Main Menu"))
					{
						state.goTo("menu");
					} else if (entry.equals("Quit Game"))
					{
						gc.exit();
					}
				}
			}
			else if (hero.health <= 0)
			{
				// deadTimeout counts down by frame delta while the death sound loops; once it
				// reaches zero the level data is reloaded.
				if (deadTimeout > 0)
				{
					if (!Sounds.playing("mete"))
						Sounds.play("mete");
					deadTimeout -= delta;
				} else
				{
					reloadEntities();
					// -1 marks a level started from the editor, so death returns there with the
					// hero moved off-screen; -2 goes to the credits.
					if (nextLevel == -1)
					{
						hero.setLocation(-100, -100);
						state.goTo("edit");
					} else if (nextLevel == -2)
					{
						state.goTo("credits");
					}
				}
			} else
			{
				// Falling below the bottom of the world grid (rows times tile size) counts as
				// death.
				if (hero.getY() >= World.HEIGHT * Tiles.SIZE)
				{
					hero.health = 0;
				}
				if (timeout > 0)
				{
					timeout--;
					// Each call moves the drift position 1/200 of the remaining distance toward
					// its target, so it slows as it nears; a new random target is chosen every 50
					// to 149 calls.
					xSpot += (x - xSpot) / 200;
					ySpot += (y - ySpot) / 200;
				} else
				{
					timeout = (int) ((Math.random() * 100) + 50);
					x = (int) (Math.random() * Window.WIDTH);
					y = (int) (Math.random() * Window.HEIGHT);
				}
				if (winTimeout != -1)
				{
					if (winTimeout > 0)
					{
						winTimeout -= delta;
					}
					// This is checked after the decrement, so a countdown that reaches zero in
					// this frame triggers the transition at once.
					if (winTimeout <= 0)
					{
						winTimeout = -1;
						if (nextLevel == -1)
						{
							state.goTo("edit");
						} else
						{
							// GAME_COMPLETED goes straight to the credits. The return skips the
							// rest of this update.
							if (nextLevel == Cutscenes.GAME_COMPLETED)
							{
								Engine.resetListeners();
								state.goTo("credits");
								return;
							}
							// Any other level number plays the cutscene for nextLevel before that
							// level starts.
							CutsceneState.cutscene = Cutscenes.get(nextLevel, true);
							state.goTo("cutscene");
						}
					}
				}
				ParticleManager.update(delta);
				if (!paused)
				{
					// In camera mode, input drives the free camera instead of the hero, and
					// afterwards the camera focuses on itself rather than on the hero.
					if (!camMode)
						hero.input(input, delta, cam);
					else
						cam.input(input, delta, cam);
				}
				World.update(gc, delta, cam.getX(), cam.getY());
				EntityManager.update(gc, delta, cam);
				hero.update(gc, delta, cam);
				if (!camMode)
					cam.focus(hero, 0, 0);
				else
				{
					cam.update(gc, delta, cam);
					cam.focus(cam, 0, 0);
				}
			}
		}
		
	}
	
	public static void toggleCamMode(boolean on)
	{
		// Ignored while paused, so camera mode cannot change under the pause menu.
		if (!paused)
		{
			camMode = on;
			cam.resetVelocity();
		}
	}
	
	public static void reset()
	{
		deadTimeout = 650;
		paused = false;
		toggleCamMode(false);
		// Clearing the text ends any guide dialogue left over from before.
		GuideUI.text = null;
	}
	
	public static void reloadEntities()
	{
		// Sets the hero's movement constants to fixed values before the level reloads; the load
		// flag is true when nextLevel is -1, the editor case.
		hero.friction = 0.4f;
		hero.xVelocity = 0.3f;
		hero.maxXSpeed = 5.3f;
		hero.maxFallSpeed = 16f;
		hero.fallVelocity = 0.45f;
		hero.maxYSpeed = 11.33f;
		hero.yVelocity = 2.08f;
		hero.jumpTime = 135;
		reset();
		LevelData.load(nextLevel == -1);
	}
}
