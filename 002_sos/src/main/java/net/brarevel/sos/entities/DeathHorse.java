/*
 * DeathHorse is a small 100 by 50 wanderer that flips direction at random and on wall hits and
 * never checks for ledges. Each update steers it, counts down the red hurt tint, drains the hero
 * while touching, then runs the inherited movement, a two-frame animation, gravity and floor
 * steps, and may play a neigh near the hero. hurt and update share the hurt counter and dead flag,
 * and the kill bursts into particles and clears entity slot 1.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.util.CalcDist;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.world.World;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;

public class DeathHorse extends Entity {
	private int xFrame;
	private long tillNextFrame;
	private boolean dead;
	private int hurt;
	
	public DeathHorse() {
		health = 3.5f;
		frame = Images.getSpriteImage( "deathhorse", 0, 0 );
		color = new Color( 1f, 1f, 1f, 1f );
		friction = 0.33f;
		xVelocity = 0.15f;
		maxXSpeed = 6.25f;
		maxFallSpeed = 16f;
		fallVelocity = 0.45f;
		maxYSpeed = 11.33f;
		yVelocity = 2.08f;
		jumpTime = 175;
		set( 0f, 2f, 100, 50 );
		drawBox = new Box(  0, 0, 100, 50 );
	}
	
	public void update( GameContainer gc, int delta, Camera cam ) {
		// Flips direction, and its speed with it, on roughly 2% of updates.
		if ( Math.random() * 1.0 >= 0.98f ) {
			facingLeft = !facingLeft;
			xSpeed = -xSpeed;
		}
		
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
				// Passed on every touching update, so 10 of them hand the hero 0.3 in total.
				Game.hero.hurt( 0.03f );
			}
		}
		
		updateX();
		
		if ( hitTestWalls() ) facingLeft = !facingLeft;
		
		updateJump( delta );
		updateY();
		
		hitTestCeiling();
		
		if ( tillNextFrame <= System.currentTimeMillis() ) {
			// At rest scaler is 1, giving 105 ms per frame; at xSpeed 3.125, half the cap,
			// (long)32.5 = 32 gives 72 ms.
			float scaler = 1f - ( Math.abs( xSpeed ) / maxXSpeed );
			tillNextFrame = System.currentTimeMillis() + (long)( 65f * scaler ) + 40;
			if ( xFrame < 1 ) xFrame++;
			else xFrame = 0;
		}
		
		frame = Images.getSpriteImage( "deathhorse", xFrame, 0 );
		
		updateGravity();
		
		hitTestFloor();
		
		if ( CalcDist.test( Game.hero.x, Game.hero.y, getCenterX(), getCenterY(), 450f ) && (Math.random() >= 0.98f) ) {
			if ( !Sounds.playing( "horse1" ) && !Sounds.playing( "horse2" ) && !Sounds.playing( "horse3" ) ) {
				// (int)(random * 3) is 0 to 2, so the +1 picks among horse1 to horse3.
				int num = (int)( Math.random() * 3 ) + 1;
				Sounds.play( "horse"+num, (float)( (Math.random() * 0.25) + 0.75 ), 1f );
			}
		}
	}
	
	public String getName() {
		return "deathhorse";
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
			// killing the horse opens the door held in entity slot 1
			if ( World.entityObjects.size() > 1 && World.entityObjects.get( 1 ) != null ) {
				Sounds.play( "door" );
				World.entityObjects.get( 1 ).health = 0f;
				World.entityObjects.set( 1, null );
			}
		}
	}
}
