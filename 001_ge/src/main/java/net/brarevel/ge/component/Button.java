package net.brarevel.ge.component;

import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

/**
 * A rounded button whose fill shade follows the mouse through the default, hover and press colors.
 */
public class Button extends Component implements CMouse{

	public Button(String name, Box box){
		super(name, box);
	}
	
	public Button(String name, String text, Box box){
		super(name, text, box);
	}
	
	public Button(String name, float x, float y, float width, float height){
		super(name, x, y, width, height);
	}
	
	public Button(String name, String text, float x, float y, float width, float height){
		super(name, text, x, y, width, height);
	}

	/* (non-Javadoc)
	 * @see net.brarevel.ge.component.Component#initDefaults()
	 */
	@Override
	public void initDefaults(){
		// Press shares the default shade, so pressing a hovered button shows the idle shade until
		// release.
		setColor("default", Color.decode("0x3b3b3b"));
		setColor("press", Color.decode("0x3b3b3b"));
		setColor("hover", Color.decode("0x626262"));
		setColor("font", Color.decode("0xffffff"));
	}
	
	public void draw(Graphics g){
		// The current color starts null and is taken from the default entry on the first draw.
		if(getColor() == null)setColor(getColor("default"));
		g.setColor(getColor());
		g.fillRoundRect(getX(), getY(), getWidth(), getHeight(), 6);
		
		g.setColor(getColor().darker());
		g.setLineWidth(3);
		g.drawRoundRect(getX(), getY(), getWidth(), getHeight(), 6, 5);
		g.setColor(getColor("font"));
		// Text is centred by subtracting half its measured size from the box centre: a 40 px wide
		// text in a box centred at x=100 starts at x=80. A button built without text draws none.
		if(getText() != null)g.drawString(getText(), 
				(int)(getCenterX()-g.getFont().getWidth(getText())/2f), 
				(int)(getCenterY()-g.getFont().getHeight(getText())/2f));
	}
	
	public void onPress(int btn, int x, int y){
		setColor(getColor("press"));
	}
	
	public void onRelease(int btn, int x, int y){
		setColor(getColor("hover"));
	}
	
	public void onMouseOver(int x, int y){
		setColor(getColor("hover"));
	}
	
	public void onMouseOut(int x, int y){
		setColor(getColor("default"));
	}
	
}
