/*
 * Reports whether two points lie within max of each other, comparing the squared distance with max
 * squared so no square root is taken.
 */
package net.brarevel.sos.util;

public class CalcDist 
{
	public static boolean test(float x1, float y1, float x2, float y2, float max){
		float xDiff = x2-x1;
		float yDiff = y2-y1;
		
		float distanceSquared = Math.abs(xDiff*xDiff + yDiff*yDiff);
		
		if(distanceSquared<=max*max)
			return true;
		else
			return false;
	}
}
