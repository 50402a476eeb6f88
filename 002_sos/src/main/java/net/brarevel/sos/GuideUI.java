/*
 * Shows guide dialogue: text holds the pages, i the current page and index how many of its
 * characters are revealed. update reveals about one character every 16 ms with a typing sound,
 * flips a two-frame portrait every 650 ms and moves to the next page on Space. render draws the
 * portrait and the revealed text, and clears the state once the pages run out.
 */
package net.brarevel.sos;

import net.brarevel.sos.gui.Font;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class GuideUI
{
	/**
	 * Row values for the guides sprite sheet, selected through guide.
	 */
	public static final int GUIDE_SQUID = 0;
	public static final int GUIDE_HAT = 1;

	public static String[] text;
	public static int guide;
	private static int i, index;
	private static int timeout;
	private static int frame, frameTimeout;

	public static void render(Graphics g)
	{
		// Running past the last page or reaching an empty string ends the dialogue here, so an
		// empty entry cuts a message short.
		if (text == null || text.length <= i || text[i].isEmpty())
		{
			text = null;
			i = 0;
			index = 0;
			return;
		}

		float yText = Window.HEIGHT - 80;
		g.setColor(new Color(0, 0, 0, 0.5f));
		g.fillRect(0, yText - 15, Window.WIDTH, Window.HEIGHT);
		g.fillRect(0, yText - 15, 80, Window.HEIGHT);

		Images.getSpriteImage("guides", frame, guide).draw(8, yText, 64, 64);

		Font.draw(Font.DEFAULT, text[i].substring(0, index), 90, yText, 1.33F);
	}

	public static void update(Input input, int delta)
	{
		if (!displaying())
		{
			return;
		}

		if (frameTimeout <= 0)
		{
			if (frame < 1)
				frame++;
			else
				frame = 0;
			frameTimeout = 650;
		} else
		{
			frameTimeout -= delta;
		}

		if (text != null && text.length > i && index < text[i].length())
		{
			if (timeout > 0)
			{
				timeout -= delta;
			} else
			{
				timeout = 16;
				index++;
				Sounds.stop("typing");
				Sounds.play("typing", 1.0f, 0.33f);
			}
		}
		if (input.isKeyPressed(Input.KEY_SPACE))
		{
			i++;
			index = 0;
			if (i > text.length)
			{
				i = 0;
				index = 0;
				text = null;
			}
		}
	}

	public static boolean displaying()
	{
		return (text != null && text.length > i && !text[i].isEmpty());
	}
}
