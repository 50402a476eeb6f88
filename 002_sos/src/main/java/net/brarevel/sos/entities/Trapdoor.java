/*
 * A fixed 64x8 entity drawn from one image that ignores all damage.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.resources.Images;

public class Trapdoor extends Entity {
	
	public Trapdoor() {
		frame = Images.getImage("trapdoor");
		
		set(0, 0, 64, 8);
		drawBox = new Box(0, 0, 64, 8);
	}
	
	@Override
	public String getName() {
		return "trapdoor";
	}
	
	@Override
	public void hurt(float amount) { }
	
}
