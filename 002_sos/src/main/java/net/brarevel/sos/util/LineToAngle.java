/*
 * Converts the direction from one point to another into an angle, in radians or degrees.
 */
package net.brarevel.sos.util;

public class LineToAngle 
{
	public static float getRadian(float x1, float y1, float x2, float y2)
	{
		float x = x2-x1;
		float y = y2-y1;
		
		float radian = (float) -Math.atan2(y,  x);
		
		// Wraps negative angles into [0, 2π): a target straight below gives -π/2, which is
		// returned as 3π/2 (270 degrees).
		if(radian<0)
			radian = (float)(2f *Math.PI)- Math.abs(radian);
		
		return radian;
	}
	
	public static float getDegree(float x1, float y1, float x2, float y2)
	{
		return (float) Math.toDegrees(getRadian(x1,y1,x2,y2));
	}
}
