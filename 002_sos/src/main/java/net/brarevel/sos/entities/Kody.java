/*
 * A non-solid, unhurtable decoration that loops eight frames of the "underwater" sheet. It counts
 * updates rather than time: the first advance comes on the 9th update, then every 5th update, so
 * playback speed follows the update rate.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.util.Camera;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;

public class Kody extends Entity {
	private int timeout;
	private int xFrame;
	
	public Kody() {
		super();
		
		frame = Images.getSpriteImage("underwater", 0, 0);
		color = new Color(1f, 1f, 1f, 1f);
		
		set(0, 0, 200, 168);
		drawBox = new Box(0, 0, 200, 168);
		
		solid = false;
		
		timeout = 8;
	}
	
	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		if(timeout > 0) {
			timeout--;
		} else {
			// Frames run 0 to 7, then wrap to 0.
			if(xFrame >= 7) {
				xFrame = 0;
			} else {
				xFrame++;
			}
			
			timeout = 4;
			
			frame = Images.getSpriteImage("underwater", xFrame, 0);
		}
	}
	
	@Override
	public void hurt(float amount) {
		// Can not be hurt.
	}
	
	@Override
	public String getName() {
		return "kody";
	}
}
