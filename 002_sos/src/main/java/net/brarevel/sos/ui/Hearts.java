/*
 * Draws a row of display hearts spaced size + 1 apart, choosing full, half or empty sprites from
 * health taken as a fraction.
 */
package net.brarevel.sos.ui;

import net.brarevel.sos.resources.Images;

public class Hearts 
{
	
	public static void draw(float x, float y, float size, float health, int display ){
	
		
		int full = (int) (health*display);
		// With health 0.5 and display 5, full is 2 and half is 2, giving two full, one half and
		// two empty. A whole product such as 3.0 puts half below full, so no half heart appears.
		int half = (int) Math.ceil(health*display)-1;
		
		for(int i = 0; i < display; ++i){
		
		if(i < full)
			Images.getSpriteImage("hearts", 0, 0).draw(x+(size+1)*i, y, size, size);
		else if (i == half)
			Images.getSpriteImage("hearts", 1, 0).draw(x + (size+1)*i,y,size, size);
		else
			Images.getSpriteImage("hearts",  2, 0).draw(x + (size+1)*i,y,size, size);
	}
		
	}
	

	
}
