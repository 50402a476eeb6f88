/*
 * Conquest is a walking enemy that paces a platform, turning before it would step onto an empty or
 * non-solid tile below and whenever hitTestWalls returns true. Each update steers it, ticks the
 * red hurt tint, drains the hero on contact, then calls the inherited X, jump, Y, animation,
 * gravity and floor steps in that order. hurt and update share the hurt counter and the dead flag,
 * and the killing hit sprays a particle burst and sets Game.winTimeout.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.tiles.Tiles;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class Conquest extends Entity {
	private int xFrame;
	private long tillNextFrame;
	/**
	 * Set only by the killing hit; afterwards update still moves it but skips contact damage, and
	 * hurt returns at once, so the burst runs only once.
	 */
	private boolean dead;
	private int hurt;
	
	public Conquest() {
		health = 5f;
		frame = Images.getSpriteImage( "conquest", 0, 0 );
		color = new Color( 1f, 1f, 1f, 1f );
		friction = 0.065f;
		xVelocity = 0.1f;
		maxXSpeed = 3f;
		maxFallSpeed = 16f;
		fallVelocity = 0.45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 175;
		set( 0f, 2f, 100, 100 );
		drawBox = new Box(  0, 0, 100, 100 );
	}
	
	public void render( GameContainer gc, Graphics g ) {
		super.render( gc, g );
	}
	
	public void update( GameContainer gc, int delta, Camera cam ) {
		
		// turn around before walking off a ledge
		int xSpot = (int)( getCenterX() / Tiles.SIZE );
		// Row just below the bottom edge: a bottom at 3.5 tiles gives (int)(3.5 + 1) = 4. When
		// both diagonal tiles below are open, the second check wins, so it faces left.
		int ySpot = (int)( getEndY() / Tiles.SIZE + 1f );
		if ( World.inBounds( xSpot - 1, ySpot ) && ( Tiles.get[ World.fg[ xSpot - 1 ][ ySpot ] ] == null || !Tiles.get[ World.fg[ xSpot - 1 ][ ySpot ] ].solid  ) ) facingLeft = false;
		if ( World.inBounds( xSpot + 1, ySpot ) && ( Tiles.get[ World.fg[ xSpot + 1 ][ ySpot ] ] == null || !Tiles.get[ World.fg[ xSpot + 1 ][ ySpot ] ].solid  ) ) facingLeft = true;
		
		if ( facingLeft ) moveX( -1 );
		else moveX( 1 );
		
		if ( jumping ) {
			if ( requestJump() ) moveY( -1 );
		}
		
		if ( hurt > 0 ) {
			hurt--;
			color = Color.red;
		} else {
			hurt = 0;
			color = Color.white;
		}
		
		if ( !dead ) {
			if ( hitTest( Game.hero ) ) {
				Game.hero.hurt( 0.04f );
			}
		}
		
		updateX();
		
		if ( hitTestWalls() ) facingLeft = !facingLeft;
		
		updateJump( delta );
		updateY();
		
		hitTestCeiling();
		
		if ( tillNextFrame <= System.currentTimeMillis() ) {
			float scaler = 1f - ( Math.abs( xSpeed ) / maxXSpeed );
			// The delay shrinks with speed: 105 ms at rest, 72 ms at xSpeed 1.5 ((long)32.5 = 32,
			// plus 40), and 40 ms at the 3.0 cap.
			tillNextFrame = System.currentTimeMillis() + (long)( 65f * scaler ) + 40;
			if ( xFrame < 2 ) xFrame++;
			else xFrame = 0;
		}
		
		frame = Images.getSpriteImage( "conquest", xFrame, 0 );
		
		updateGravity();
		
		hitTestFloor();
	}
	
	public String getName() {
		return "conquest";
	}
	
	public void hurt( float amount ) {
		if ( dead ) return;
		super.hurt( amount );
		hurt = 10;
		Sounds.play( "hurt" );
		if ( health <= 0 ) {
			dead = true;
			Sounds.play( "boss" );
			for ( int i = 0; i < 5000; i++ ) {
				Color c = Color.red;
				float s = (float)Math.random() * 2.49f + 0.01f;
				float deg = (float)Math.random() * 360f;
				c = c.darker( 1.50f - s );
				Particle p = new Particle( c, getCenterX(), getCenterY(), s, deg, (int)( s * 2500f) );
				ParticleManager.particles.add( p );
			}
			Game.winTimeout = 3000;
		}
	}
}
