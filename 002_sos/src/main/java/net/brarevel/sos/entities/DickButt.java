/*
 * DickButt is a 32 by 64 figure that never walks on its own: update runs only the inherited X,
 * jump and Y steps, turns by the hero's position, waddles its sprite, then applies gravity and
 * floor checks. Its hurt override never calls super or touches health and only sprays five small
 * red particles.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.util.Camera;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;

public class DickButt extends Entity {
	private int xFrame;
	private long tillNextFrame;
	
	public DickButt() {
		frame = Images.getSpriteImage( "dickbutt", 0, 0 );
		color = new Color( 1f, 1f, 1f, 1f );
		friction = 0.15f;
		xVelocity = 0.1f;
		maxXSpeed = 2.3f;
		maxFallSpeed = 10f;
		fallVelocity = 0.45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 150;
		set( 0f, 0f, 32, 64 );
		drawBox = new Box(  0, 0, 32, 64 );
	}
	
	public void update( GameContainer gc, int delta, Camera cam ) {
		updateX();
		
		hitTestWalls();
		
		updateJump( delta );
		updateY();
		
		hitTestCeiling();
		
		// True whenever its center is at or left of the hero's center.
		facingLeft = !( getCenterX() > Game.hero.getCenterX() );
		
		if ( tillNextFrame <= System.currentTimeMillis() ) {
			tillNextFrame = System.currentTimeMillis() + 650;
			// shift sideways with each frame so the sprite waddles in place
			float xOff = 5f;
			if ( xFrame < 1 ) {
				xFrame++;
				xOff *= -1f;
			}
			else xFrame = 0;
			// Facing right, frame 0 to 1 moves x by -5 and 1 to 0 by +5, so each pair of steps
			// cancels out.
			if ( !facingLeft ) x += xOff;
			else x -= xOff;
		}
		
		frame = Images.getSpriteImage( "dickbutt", xFrame, 0 );
		
		updateGravity();
		
		hitTestFloor();
	}
	
	public String getName() {
		return "dickbutt";
	}
	
	public void hurt( float amount ) {
		for ( int i = 0; i < 5; i++ ) {
			Color c = Color.red;
			float s = (float)Math.random() * 1f + 0.01f;
			float deg = (float)Math.random() * 360f;
			c = c.darker( 1f - s );
			Particle p = new Particle( c, getCenterX(), getCenterY(), s, deg, (int)( s * 2500f) );
			ParticleManager.particles.add( p );
		}
	}
}
