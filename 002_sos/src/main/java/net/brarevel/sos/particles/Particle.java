/*
 * A square particle that spawns centred on a point and flies at a fixed angle and speed. It is
 * pulled steadily downward by a growing `fall` term, and its `timeout` counts down by elapsed
 * milliseconds.
 */
package net.brarevel.sos.particles;

import net.brarevel.ge.util.Box;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

public class Particle extends Box {

	public Color color;
	public float xVel, yVel, fall;
	public int timeout;
	
	public Particle(Color c, float x, float y, float speed, float degree, int timeout) {
		// Side length is random in [1, 6). The box is shifted by half a side so that (x, y) is its
		// centre.
		float size = (float)(Math.random() * 5 + 1);
		float hSize = size/2;
		set(x-hSize, y-hSize, size, size);
		this.xVel = (float)Math.cos(Math.toRadians(degree))*speed;
		this.yVel = (float)Math.sin(Math.toRadians(degree))*speed;
		this.timeout = timeout;
		this.color = c;
		
		fall = -0.5f;
	}
	public void draw(Graphics g) {
		g.setColor(color);
		g.fillRect(getX(), getY(), getWidth(), getHeight());
	}
	public void update(int delta) {
		timeout -= delta;
		// `fall` starts at -0.5 and grows by 0.01 on every call, regardless of `delta`. After 50
		// updates the upward push is gone, and after that the particle drifts down faster each
		// frame.
		fall += 0.01f;
		incX(xVel);
		incY(yVel+fall);
	}
}
