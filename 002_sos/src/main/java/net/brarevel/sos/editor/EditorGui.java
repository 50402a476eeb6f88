/*
 * Editor toolbar and save/load dialog. Mouse and key events are rescaled by the engine scale and
 * passed to a component handler, which calls componentReleased on this object. Save and Load add a
 * name field and a confirm button and set task, which makes overlay() true and has renderOverlay
 * draw a centred panel. The confirm button runs a Save or Load, waits for it to finish, then
 * removes those components and clears task.
 */
package net.brarevel.sos.editor;

import net.brarevel.ge.component.Button;
import net.brarevel.ge.component.Component;
import net.brarevel.ge.component.ComponentHandler;
import net.brarevel.ge.component.ComponentListener;
import net.brarevel.ge.event.KeyListener;
import net.brarevel.ge.event.MouseListener;
import net.brarevel.sos.Engine;
import net.brarevel.sos.Game;
import net.brarevel.sos.Window;
import net.brarevel.sos.io.LevelData;
import net.brarevel.sos.io.Load;
import net.brarevel.sos.io.Save;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

public class EditorGui implements MouseListener, KeyListener, ComponentListener
{
	public ComponentHandler components;
	/**
	 * Null or empty means no dialog is open; "saving" or "loading" names the open one.
	 */
	public String task;
	private Button savelvl;
	private Button loadlvl;
	private EditorText text;

	public EditorGui(int yOff)
	{
		// The dialog panel is 300 by 150, centred in the window; at 640 by 360 it starts at (170,
		// 105).
		int width = 300;
		int height = 150;
		int x = (Window.WIDTH - width) / 2;
		int y = (Window.HEIGHT - height) / 2;

		components = new ComponentHandler();
		components.addListener(this);

		EditorButton debug = new EditorButton("Debug", 50, yOff);
		components.addComponent(debug);

		EditorButton save = new EditorButton("Save", 150, yOff);
		components.addComponent(save);

		EditorButton load = new EditorButton("Load", 250, yOff);
		components.addComponent(load);

		// Both confirm buttons take the same place, 150 wide, centred horizontally, with their top
		// at the panel's middle (y + 75); only one is added at a time.
		savelvl = new Button("savelvl", "Save", x + (width - 150) / 2, y + (height - 100) / 2 + 50, 150, 32);
		loadlvl = new Button("loadlvl", "Load", x + (width - 150) / 2, y + (height - 100) / 2 + 50, 150, 32);
		// The name field sits above the button at y + 40, starts with "level" and has a length
		// limit of 20.
		text = new EditorText("text", "level", x + (width - 150) / 2, y + (height - 30) / 2 - 20, 150, 30, 20);
	}

	public void render(Graphics g, int yOff)
	{
		g.setColor(Color.darkGray);
		g.fillRect(0, 0, Window.WIDTH, yOff);

		components.render(g);

		g.setLineWidth(1);
	}

	public void renderOverlay(Graphics g)
	{
		// Returns early when no dialog is open, so only the toolbar drawn by render appears.
		if (task == null || task.isEmpty())
			return;
		int width = 300;
		int height = 150;
		int x = (Window.WIDTH - width) / 2;
		int y = (Window.HEIGHT - height) / 2;
		g.setColor(Color.darkGray.darker());
		g.fillRect(x - 5, y - 5, width + 10, height + 10);
		g.setColor(Color.darkGray);
		g.fillRect(x, y, width, height);

		// The handler holds toolbar and dialog components alike, so all of them are drawn again
		// over the panel.
		components.render(g);

		g.setLineWidth(1);
	}

	public boolean overlay()
	{
		return (task != null && !task.isEmpty());
	}

	public void mouseMoved(int oldx, int oldy, int newx, int newy)
	{
		// Screen coordinates are divided by the engine's scale to get the unscaled window
		// coordinates the components are laid out in.
		components.mouseMoved((int) (oldx / Engine.xScale), (int) (oldy / Engine.yScale), (int) (newx / Engine.xScale),
				(int) (newy / Engine.yScale));
	}

	public void mouseDragged(int oldx, int oldy, int newx, int newy)
	{
		components.mouseDragged((int) (oldx / Engine.xScale), (int) (oldy / Engine.yScale),
				(int) (newx / Engine.xScale), (int) (newy / Engine.yScale));
	}

	public void mousePressed(int button, int x, int y)
	{
		components.mousePressed(button, (int) (x / Engine.xScale), (int) (y / Engine.yScale));
	}

	public void mouseReleased(int button, int x, int y)
	{
		components.mouseReleased(button, (int) (x / Engine.xScale), (int) (y / Engine.yScale));
	}

	public void mouseWheelMoved(int change)
	{
		components.mouseWheelMoved(change);
	}

	public void keyPressed(int key, char c)
	{
		components.keyPressed(key, c);
	}

	public void keyReleased(int key, char c)
	{
		components.keyReleased(key, c);
	}

	@Override
	public void componentClicked(int button, Component c)
	{

	}

	@Override
	public void componentReleased(int button, Component b)
	{
		// Components are matched by name: the toolbar buttons by their label, and the confirm
		// buttons as "savelvl" and "loadlvl".
		if (b.getName().equals("Debug"))
		{
			Engine.goTo("debug");
			// -1 marks the play session as started from the editor, which Game uses to come back
			// here on death or at the level's end.
			Game.nextLevel = -1;
			Engine.resetListeners();
		} else if (b.getName().equals("Save") && !overlay())
		{
			components.addComponent(savelvl);
			components.addComponent(text);
			task = "saving";
			Engine.resetListeners();
		} else if (b.getName().equals("savelvl"))
		{
			// An empty or missing name falls back to "level".
			if (text.getText() == null || text.getText().isEmpty())
				new Save("level");
			else
				new Save(text.getText());
			// Polls Save.saving every 10 ms, so this event call blocks until the save finishes
			// before the dialog closes.
			while (Save.saving)
			{
				try
				{
					Thread.sleep(10);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			task = "";
			components.removeComponent(savelvl);
			components.removeComponent(text);
			Engine.resetListeners();
		} else if (b.getName().equals("Load") && !overlay())
		{
			components.addComponent(loadlvl);
			components.addComponent(text);
			task = "loading";
			Engine.resetListeners();
		} else if (b.getName().equals("loadlvl"))
		{
			// The editor contents are cleared before loading; once the load finishes,
			// LevelData.load is called with the editor flag set.
			Editor.clear();
			if (text.getText() == null || text.getText().isEmpty())
				new Load("level", false);
			else
				new Load(text.getText(), false);
			while (Load.loading)
			{
				try
				{
					Thread.sleep(10);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			LevelData.load(true);
			task = "";
			components.removeComponent(loadlvl);
			components.removeComponent(text);
			Engine.resetListeners();
		}
	}
}
