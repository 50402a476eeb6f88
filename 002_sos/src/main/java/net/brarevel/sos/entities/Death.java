/*
 * Death is a boss that walks a platform, reversing before an open or non-solid tile ahead below it
 * and whenever hitTestWalls returns true. update steers, advances a three-frame walk cycle, drains
 * the hero on contact and calls the inherited X, jump, Y, gravity and floor steps in a fixed
 * order. The hurt counter and dead flag link hurt to update: a hit tints it red for ten updates,
 * and the killing hit sprays particles and sets Game.winTimeout.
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

public class Death extends Entity {
	private int xFrame;
	private long tillNextFrame;
	private boolean dead;
	private int hurt;
	
	public Death() {
		health = 5f;
		frame = Images.getSpriteImage( "death", 0, 0 );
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
		// Tile row under the feet; a bottom edge at 2.2 tiles reads row 3.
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
		
		// 0.04 goes to the hero on every touching update, so 10 such updates pass 0.4 in total;
		// once dead it passes nothing.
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
			tillNextFrame = System.currentTimeMillis() + (long)( 65f * scaler ) + 40;
			if ( xFrame < 2 ) xFrame++;
			else xFrame = 0;
		}
		
		frame = Images.getSpriteImage( "death", xFrame, 0 );
		
		updateGravity();
		
		hitTestFloor();
	}
	
	public String getName() {
		return "death";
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
				// s ranges over [0.01, 2.5); it sets the darken amount 1.5 - s and the last
				// argument, e.g. 2500 for s = 1.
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
