/*
 * Defines a projectile that travels in a straight line. Its per-update step comes from an angle
 * and speed given at construction, it expires five seconds after creation, and it damages the
 * first named entity passed to `onHit`. `copy` creates a fresh bullet with the same image, speed,
 * damage and side at a new position and angle.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;

import org.newdawn.slick.Image;

public class Bullet{
	public Box box;
	public float xRate;
	public float yRate;
	public Image image;
	/**
	 * An absolute time in milliseconds. Setting it to 0 in `onHit` marks the bullet as spent.
	 */
	public long timeout;
	public boolean friendly;
	public float speed;
	public float damage;
	
	public Bullet(Image img,float x,float y,float speed,float degree,float damage,boolean friendly){
		this.image = img;
		// The angle is negated, so with y growing downward 0 degrees moves right (xRate=speed,
		// yRate=0) and 90 degrees moves up (yRate=-speed).
		xRate = (float)Math.cos(-Math.toRadians(degree)) * speed;
		yRate = (float)Math.sin(-Math.toRadians(degree)) * speed;
		
		this.speed = speed;
		this.damage = damage;
		
		this.friendly = friendly;
		
		this.box = new Box(img.getWidth(),img.getHeight());
		
		this.box.setLocation(this.box.getHalfWidth()+x, this.box.getHalfHeight()+y);

		timeout = System.currentTimeMillis()+5000L;
	}
	
	public void render(){
		image.draw(box.getX(), box.getY(),box.getWidth(),box.getHeight());
	}
	
	public void update(){
		this.box.incX(xRate);
		this.box.incY(yRate);
	}
	
	public void onHit(Entity e){
		// Entities whose name is null are neither damaged nor consume the bullet.
		if(e.getName() == null) return;
		
		e.hurt(damage);
		
		timeout = 0L; //Kill
	}

	public Bullet copy(float x,float  y,float degree){
		return new Bullet(image, x, y, speed, degree, damage,friendly);
	}
	
}
