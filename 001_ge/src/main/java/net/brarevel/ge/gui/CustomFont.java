/*
 * Loads a TrueType font through Slick's resource loader, scales it with AWT to a point size, and
 * wraps it in a Slick TrueTypeFont that every draw and measure call forwards to.
 */
package net.brarevel.ge.gui;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.util.ResourceLoader;

@SuppressWarnings("all")
public class CustomFont {

	private TrueTypeFont font;
	
	public CustomFont(String path, float size, boolean antialias) throws FontFormatException, IOException {
		
		final InputStream is = ResourceLoader.getResourceAsStream(path);
		
		try {
			Font awt = Font.createFont(Font.TRUETYPE_FONT, is);
			
			// The float overload of deriveFont sets the point size; an int argument would select
			// the style overload instead.
			awt = awt.deriveFont(size);
			
			font = new TrueTypeFont(awt, antialias);
		} finally {
			// The stream is closed after the AWT font has been built from it, or has failed.
			is.close();
		}
		
	}
	
	public final void drawString(String text, float x, float y, Color color) {
		
		font.drawString(x, y, text, color);
		
	}
	
	public final void drawString(String text, float x, float y) {
		
		font.drawString(x, y, text);
		
	}
	
	/**
	 * Widths and heights are in pixels, taken from the wrapped font.
	 */
	public final int getWidth(String text) {
		
		return font.getWidth(text);
		
	}
	
	public final int getHeight(String text) {
		
		return font.getHeight(text);
		
	}
	
	public final int getHeight() {
		
		return font.getHeight();
		
	}
	
}
