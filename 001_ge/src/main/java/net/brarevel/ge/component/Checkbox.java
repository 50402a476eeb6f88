/*
 * A box-shaped component that flips a checked flag on each mouse press and draws that flag as a
 * smaller filled rectangle in its centre. The mouse callbacks switch the current colour between
 * the named default, press and hover entries, and draw uses whichever is current.
 */
package net.brarevel.ge.component;

import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

public class Checkbox extends Component implements CMouse{
	
	private boolean checked;

	public Checkbox(String name, Box box){
		super(name, box);
	}
	
	public Checkbox(String name, String text, Box box){
		super(name, text, box);
	}
	
	public Checkbox(String name, float x, float y, float width, float height){
		super(name, x, y, width, height);
	}
	
	public Checkbox(String name, String text, float x, float y, float width, float height){
		super(name, text, x, y, width, height);
	}

	/* (non-Javadoc)
	 * @see net.brarevel.ge.component.Component#initDefaults()
	 */
	@Override
	public void initDefaults(){
		setColor("default", Color.decode("0x3b3b3b"));
		setColor("press", Color.decode("0x3b3b3b"));
		setColor("hover", Color.decode("0x626262"));
		setColor("checked", Color.green);
	}
	
	@Override
	public void draw(Graphics g){
		// No constructor sets the current colour, so before the first mouse event the first draw
		// adopts the "default" entry.
		if(getColor() == null)setColor(getColor("default"));
		g.setColor(getColor());
		g.fillRoundRect(getX(), getY(), getWidth(), getHeight(), 4);
		
		g.setColor(getColor().darker());
		g.setLineWidth(2);
		g.drawRoundRect(getX(), getY(), getWidth(), getHeight(), 3, 3);
		if(checked){
			// The mark covers 65% of each side and is centred: a 20 by 20 box centred at (50,50)
			// gets a 13 by 13 mark starting at (43.5,43.5).
			float scale = .65f;
			float width = getWidth()*scale;
			float height = getHeight()*scale;
			g.setColor(getColor("checked"));
			g.fillRect(getCenterX()-width/2, getCenterY()-height/2, width, height);
			g.setColor(getColor("checked").darker());
			g.setLineWidth(2);
			g.drawRect(getCenterX()-width/2, getCenterY()-height/2, width, height);
		}
	}
	
	/**
	 * Change the checked state.
	 * @param checked The state.
	 */
	public void setChecked(boolean checked){
		this.checked = checked;
	}
	
	/**
	 * Ask the checked state.
	 * @return The state.
	 */
	public boolean isChecked(){
		return checked;
	}
	
	@Override
	public void onPress(int btn, int x, int y){
		// The state flips on press, not release, so each click toggles it exactly once.
		checked = !checked;
		setColor(getColor("press"));
	}
	
	@Override
	public void onRelease(int btn, int x, int y){
		setColor(getColor("hover"));
	}
	
	@Override
	public void onMouseOver(int x, int y){
		setColor(getColor("hover"));
	}
	
	@Override
	public void onMouseOut(int x, int y){
		setColor(getColor("default"));
	}
	
}
