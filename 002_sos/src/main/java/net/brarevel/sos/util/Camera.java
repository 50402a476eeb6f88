/*
 * Camera entity whose position is the world-space top-left of the view. translate shifts drawing
 * by its negated position. focus centres the view on a point or box plus offsets and then clamps
 * it to the world. input moves it freely with the arrow or WASD keys through the inherited
 * movement methods.
 */
package net.brarevel.sos.util;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Window;
import net.brarevel.sos.entities.Entity;
import net.brarevel.sos.tiles.Tiles;
import net.brarevel.sos.world.World;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class Camera extends Entity
{
	public Camera(){
		friction = 0.32f;
		xVelocity = 0.32f;
		maxXSpeed = 6;
		yVelocity = 0.32f;
		maxYSpeed = 6;
	}
	
	public void translate(Graphics g){
		// Cast to int so drawing is shifted by whole pixels.
		g.translate((int)-getX(), (int)-getY());
	}
	
	public void reset(Graphics g){
		g.resetTransform();
	}

	public void focus(float x, float y, float xOff, float yOff)
	{
		setX(x+xOff-Window.WIDTH/2);
		setY(y+yOff-Window.HEIGHT/2);
		checkBounds();
	}
	
	public void focus(Box box, float xOff, float yOff){
		focus(box.getCenterX(), box.getCenterY(), xOff, yOff);
	}
	
	/**
	 * Clamps each axis only when the world is larger than the window on that axis. For example, a
	 * 100-tile world at 32 pixels and an 800-pixel window keep x in [0, 2400]. Speed is zeroed at
	 * an edge.
	 */
	public void checkBounds(){
		if(World.WIDTH*Tiles.SIZE>Window.WIDTH){
			if(getX() < 0){
				setX(0);
				xSpeed = 0;
				}
			else if(getX() > World.WIDTH*Tiles.SIZE-Window.WIDTH)
				{
					setX(World.WIDTH*Tiles.SIZE-Window.WIDTH);
					xSpeed = 0;
				}
		}
		
		if(World.HEIGHT*Tiles.SIZE>Window.HEIGHT){
			if(getY() < 0){
				setY(0);
				ySpeed = 0;
				}
			else if(getY() > World.HEIGHT*Tiles.SIZE-Window.HEIGHT)
				{
					setY(World.HEIGHT*Tiles.SIZE-Window.HEIGHT);
					ySpeed = 0;
				}
		}
	}
	
	@Override
	public void update(GameContainer gc, int delta, Camera cam){
		
		updateY();
		updateX();
		
	}
	
	@Override
	public void input(Input input, int delta, Camera cam){
		
		// Up wins over down and left over right when both are held; the two axes are handled
		// independently.
		if(input.isKeyDown(Input.KEY_W) || input.isKeyDown(Input.KEY_UP))
			moveY(-1);
		else if(input.isKeyDown(Input.KEY_DOWN) || input.isKeyDown(Input.KEY_S))
			moveY(1);
		
		if(input.isKeyDown(Input.KEY_LEFT) || input.isKeyDown(Input.KEY_A))
			moveX(-1);
		else if(input.isKeyDown(Input.KEY_RIGHT) || input.isKeyDown(Input.KEY_D))
			moveX(1);
	}
	


}
