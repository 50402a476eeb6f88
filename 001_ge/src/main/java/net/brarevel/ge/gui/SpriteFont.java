/*
 * Draws text from a sprite sheet whose first row holds one glyph per cell, taking the character at
 * characters[i] from column i. Each glyph advances by the width of cell (0,0), plus padding, times
 * scale. Optional per-glyph offsets shorten that advance and shift later glyphs down. getWidth
 * repeats the horizontal part of draw, so text can be measured before it is drawn.
 */
package net.brarevel.ge.gui;

import net.brarevel.ge.util.Vec2I;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;
import org.newdawn.slick.SpriteSheet;

@SuppressWarnings("all")
public class SpriteFont {

	private SpriteSheet sprite;
	private char[] characters;
	private Vec2I[] offsets;
	private boolean forceUpperCase, forceLowerCase;
	private int width, height;
	
	public SpriteFont(SpriteSheet sprite, String chars) {
		
		setSprite(sprite);
		setCharacters(chars);
		
	}
	
	public SpriteFont(SpriteSheet sprite, String chars, Vec2I[] offsets) {
		
		setSprite(sprite);
		setCharacters(chars);
		setOffsets(offsets);
		
	}
	
	public final void draw(String text, float x, float y, float scale, float xPadding, float yPadding, Color color) {
		
		if (text == null || text.isEmpty()) return;
		
		// If both case flags are set, upper case wins.
		if (forceUpperCase) text = text.toUpperCase();
		else if (forceLowerCase) text = text.toLowerCase();
		
		final char[] chars = text.toCharArray();
		
		float xOff = x, yOff = y;
		
		for (int i = 0; i < chars.length; i++) {
			
			final char current = chars[i];
			
			// A space advances one cell, a tab advances three, and a newline returns to x and
			// moves down one cell; none of them need a glyph in the sheet.
			if (current == ' ') {
				
				xOff += (width + xPadding) * scale;
				
				continue;
				
			} else if (current == '\n') {
				
				xOff = x;
				yOff += (height + yPadding) * scale;
				
				continue;
				
			} else if (current == '\t') {
				
				xOff += ((width + xPadding) * 3) * scale;
				
				continue;
				
			}
			
			// The lookup is linear, so with duplicate characters the first index wins, and a
			// character not in the list is skipped with no advance.
			for (int index = 0; index < characters.length; index++) {
				
				final char ch = characters[index];
				
				if (current == ch) {
					
					final Image img = sprite.getSubImage(index, 0);
					
					img.draw((int)xOff, (int)yOff, scale, color);
					
					if (offsets != null && offsets.length > index && offsets[index] != null) {
						
						// With width 8, padding 1 and scale 2, a glyph advances (8 + 1) * 2 = 18;
						// an offset x of 3 makes it (8 - 3 + 1) * 2 = 12.
						xOff += (width - offsets[index].x + xPadding) * scale;
						// The y shift is never undone, so it stays for every later glyph,
						// including those after a newline.
						yOff += offsets[index].y * scale;
						
					} else {
						
						xOff += (width + xPadding) * scale;
						
					}
					
					break;
					
				}
				
			}
			
		}
		
	}
	
	public final void draw(String text, float x, float y, float scale, Color color) {
		
		draw(text, x, y, scale, 0, 0, color);
		
	}
	
	public final void setSprite(SpriteSheet sprite) {
		
		this.sprite = sprite;
		
		this.width = sprite.getSubImage(0, 0).getWidth();
		this.height = sprite.getSubImage(0, 0).getHeight();
		
	}
	
	public final void setCharacters(String characters) {
		
		this.characters = characters.toCharArray();
		
	}
	
	public final void setCharacters(char[] characters) {
		
		this.characters = characters;
		
	}
	
	public final void forceUpperCase(boolean force) {
		
		forceUpperCase = force;
		
	}
	
	public final void forceLowerCase(boolean force) {
		
		forceLowerCase = force;
		
	}
	
	public final int getCount() {
		
		return sprite.getHorizontalCount();
		
	}
	
	public final void setOffsets(Vec2I[] offsets) {
		
		this.offsets = offsets;
		
	}
	
	public final int getWidth() {
		
		return width;
		
	}
	
	public final int getHeight(float scale) {
		
		return (int)(height * scale);
		
	}
	
	/**
	 * Stops at the first newline, so only the first line is measured, and y offsets play no part.
	 */
	public final float getWidth(String text, float scale, float padding) {
		
		if (forceUpperCase) text = text.toUpperCase();
		else if (forceLowerCase) text = text.toLowerCase();
		
		final char[] chars = text.toCharArray();
		
		float xOff = 0;
		
		for (int i = 0; i < chars.length; i++) {
			
			final char current = chars[i];
			
			if (current == ' ') {
				
				xOff += (width + padding) * scale;
				
				continue;
				
			} else if (current == '\n') {
				
				return xOff;
				
			} else if (current == '\t') {
				
				xOff += ((width + padding) * 3) * scale;
				
				continue;
				
			}
			
			for (int index = 0; index < characters.length; index++) {
				
				final char ch = characters[index];
				
				if (current == ch) {
					
					if (offsets != null && offsets.length > index && offsets[index] != null) {
						
						xOff += (width - offsets[index].x + padding) * scale;
						
						break;
						
					} else {
						
						xOff += (width + padding) * scale;
						
						break;
						
					}
					
				}
				
			}
			
		}
		
		return xOff;
		
	}
	
	public final void destroy() {
		
		sprite = null;
		// Empty arrays make the lookup loops run zero times, so later draws skip every character
		// that is not whitespace.
		characters = new char[0];
		offsets = new Vec2I[0];
		forceUpperCase = forceLowerCase = false;
		width = height = 0;
		
	}
	
}
