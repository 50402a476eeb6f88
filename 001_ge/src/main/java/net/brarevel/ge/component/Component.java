package net.brarevel.ge.component;

import java.util.HashMap;
import java.util.Map;

import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

/**
 * A named box with text, a current color and a table of named colors that subclasses fill in
 * initDefaults.
 */
public class Component extends Box{

	private String text;
	private String name;
	private Color color;
	private Map<String, Color> colors;
	
	/**
	 * Creates a component with the bounds of the given box.
	 * @param name
	 * @param box
	 */
	public Component(String name, Box box){
		// Text stays null with this constructor.
		super(box);
		setName(name);
		// The table must exist before initDefaults, which fills it.
		colors = new HashMap<String, Color>();
		// This overridable call runs before subclass fields are initialized, so overrides should
		// only fill the color table.
		initDefaults();
	}
	
	/**
	 * Creates a component with the given bounds.
	 * @param name
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public Component(String name, float x, float y, float width, float height){
		super(x, y, width, height);
		setName(name);
		colors = new HashMap<String, Color>();
		initDefaults();
	}
	
	/**
	 * Creates a component with a text and the given bounds.
	 * @param name
	 * @param text
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public Component(String name, String text, float x, float y, float width, float height){
		super(x, y, width, height);
		setName(name);
		setText(text);
		colors = new HashMap<String, Color>();
		initDefaults();
	}
	
	/**
	 * Creates a component with a text and the bounds of the given box.
	 * @param name
	 * @param text
	 * @param box
	 */
	public Component(String name, String text, Box box){
		super(box);
		setName(name);
		setText(text);
		colors = new HashMap<String, Color>();
		initDefaults();
	}
	
	public void initDefaults(){}
	
	public void draw(Graphics g){}
	
	/**
	 * Set the name of this Component.
	 * @param name The new name.
	 */
	public final void setName(String name){
		this.name = name;
	}
	
	/**
	 * Set the text on this Component.
	 * @param text Text on the component.
	 */
	public final void setText(String text){
		this.text = text;
	}
	
	/**
	 * The current color is kept apart from the table; it starts null and subclasses set it from
	 * the table.
	 */
	public final void setColor(Color color){
		this.color = color;
	}
	
	public final String getName(){
		return name;
	}
	
	/**
	 * Get the Text on this Component.
	 * @return returns the text.
	 */
	public final String getText(){
		return text;
	}
	
	/**
	 * Get the color of this component.
	 * @return the color.
	 */
	public final Color getColor(){
		return color;
	}
	
	/**
	 * Set the color of this component.
	 * @param key The name of this color.
	 * @param color The color itself.
	 */
	public final void setColor(String key, Color color){
		colors.put(key, color);
	}
	
	/**
	 * Get a color from this component.
	 * @param key The name of the color.
	 * @return the color.
	 */
	public final Color getColor(String key){
		return colors.get(key);
	}
	
	/**
	 * Bounds are kept; name, text, current color and the color table are all cleared.
	 */
	public final void destroy(){
		text = null;
		name = null;
		color = null;
		colors.clear();
	}
	
}
