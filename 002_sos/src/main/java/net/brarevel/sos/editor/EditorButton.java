/*
 * Flat editor toolbar button whose fill colour follows the mouse: the default colour, the hover
 * colour while over it or after release, and the press colour while held. The callbacks store the
 * colour on the button, and draw reads it back.
 */
package net.brarevel.sos.editor;

import net.brarevel.ge.component.Button;
import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

public class EditorButton extends Button
{
	public EditorButton(String name, float x, float yOff)
	{
		// Buttons sit at the top edge, 100 wide and one pixel shorter than the toolbar height,
		// which leaves a gap below them.
		super(name, new Box(x, 0, 100, yOff - 1));
		setText(name);
	}

	public void initDefaults()
	{
		setColor("default", Color.decode("0x3b3b3b"));
		setColor("press", Color.decode("0x3b3b3b"));
		setColor("hover", Color.decode("0x626262"));
		setColor("font", Color.decode("0xffffff"));
	}

	public void draw(Graphics g)
	{
		if (getColor() == null)
			setColor(getColor("default"));

		g.setColor(getColor());
		g.fillRect(getX(), getY(), getWidth(), getHeight());
		g.setColor(getColor().darker());
		g.drawRect(getX(), getY(), getWidth(), getHeight());
		g.setColor(getColor("font"));
		// Text is centred by subtracting half the font's measured width and height from the
		// button's centre.
		g.drawString(getText(), (int) (getCenterX() - g.getFont().getWidth(getText()) / 2.0F),
				(int) (getCenterY() - g.getFont().getHeight(getText()) / 2.0F));
	}

	public void onPress(int btn, int x, int y)
	{
		setColor(getColor("press"));
	}

	public void onRelease(int btn, int x, int y)
	{
		setColor(getColor("hover"));
	}

	public void onMouseOver(int x, int y)
	{
		setColor(getColor("hover"));
	}

	public void onMouseOut(int x, int y)
	{
		setColor(getColor("default"));
	}
}
