/*
 * Editor text field drawn as a rounded box whose border brightens when it has focus and is
 * editable, and darkens otherwise. In password mode the text is shown as asterisks, and while
 * flashing a 1-pixel caret is drawn just after the text, inset by the padding.
 */
package net.brarevel.sos.editor;

import net.brarevel.ge.component.Inputfield;

import org.newdawn.slick.Graphics;

public class EditorText extends Inputfield
{
	public EditorText(String name, String text, float x, float y, float width, float height, int maxLength)
	{
		super(name, text, x, y, width, height, maxLength);
	}
	
	public void draw(Graphics g)
	{
		if (getColor() == null)
			setColor(getColor("default"));
		
		g.setColor(getColor());
		g.fillRoundRect(getX(), getY(), getWidth(), getHeight(), 4);
		if (hasFocus() && !isReadOnly())
			g.setColor(getColor().brighter());
		else
			g.setColor(getColor().darker());
		g.setLineWidth(2);
		g.drawRoundRect(getX(), getY(), getWidth(), getHeight(), 2, 3);
		
		if (isReadOnly())
			g.setColor(getColor("readonly"));
		else
			g.setColor(getColor("font"));
		
		String text = getText();
		if (isPassword())
			text = text.replaceAll(".", "*");
		g.drawString(text, (int) getX() + getPadding(),
			(int) (getCenterY() - g.getFont().getHeight("T") / 2.0F - 1));
		
		if (isFlashing())
			g.fillRect(g.getFont().getWidth(text) + getX() + getPadding(), getY() + getPadding(), 1,
				getHeight() - (getPadding() * 2));
	}
}
