/*
 * Draws a held weapon image scaled by 1.6, rotated about a set centre and offset from the holder.
 * A second offset pair is used when mirrored. The same offsets place the rectangular hit region
 * that subclasses test against entities.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.util.Camera;

import org.newdawn.slick.Image;
import org.newdawn.slick.Input;

public class Weapon {

	private Image img;
	public float xOff, yOff;
	public float xOff2, yOff2;
	
	public Weapon(float xOff, float yOff, float xOff2, float yOff2, float centerX, float centerY, Image img) {
		this.xOff = xOff;
		this.yOff = yOff;
		this.xOff2 = xOff2;
		this.yOff2 = yOff2;
		this.img = img;
		img.setCenterOfRotation(centerX, centerY);
	}
	
	public void render(float x, float y, float rotation, boolean flip) {
		img.setRotation(rotation);
		float w = img.getWidth() * 1.6f;
		float h = img.getHeight() * 1.6f;
		// Flipped drawing passes a negative width to mirror the image.
		if(!flip)
			img.draw((int)(x+=xOff), (int)(y+=yOff), w, h);
		else
			img.draw((int)(x+=xOff2), (int)(y+=yOff2), -w, h);
	}
	
	/**
	 * Empty by default; subclasses add per-update behaviour.
	 */
	public void update(Entity e, Input input, int delta, Camera cam) {}
	
	public Box getBox(float x, float y, boolean flip) {
		float w = img.getWidth() * 1.6f;
		float h = img.getHeight() * 1.6f;
		// A 10x20 image gives w 16 and h 32, making a 16x96 box whose top sits 32 above the offset
		// point; when mirrored it is also shifted 16 left.
		Box region = new Box(0, 0, w, h * 3);
		if(!flip)
			region.setLocation((int)(x+=xOff), (int)(y+=yOff) - h);
		else
			region.setLocation((int)(x+=xOff2) - w, (int)(y+=yOff2) - h);
		return region;
	}
	
}
