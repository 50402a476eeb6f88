/*
 * Defines a collectible that refills the hero's ammunition. It is picked up only when the hero
 * overlaps it while holding fewer than 250 bullets. Pickup adds 50 bullets, capped at 250, shows
 * five yellow or orange particles and sets its own health to 0. It ignores all damage.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.particles.Particle;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.util.Camera;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;

/* Bullet Coins
 * Gives the player 50 bullets
 */

public class BulletCoin extends Entity {
	
	public BulletCoin(){
		frame = Images.getImage("bulletCoin");
		color = new Color(1f,1f,1f,1f);
		
		set(0,0,20,20);
		drawBox = new Box(0,0,20,20);
		solid = false;
	}

	public void update(GameContainer gc,int delta,Camera cam){

		// At 250 bullets the coin is left in place for later; below that it is collected even if
		// the full 50 do not fit, for example 220 becomes 270 and is then clamped to 250.
		if(hitTest(Game.hero) && Game.hero.bullets < 250){
			//Logic
			if(!Sounds.playing("powerup")) Sounds.play("powerup");
			Game.hero.bullets +=50;
			if(Game.hero.bullets >= 250) Game.hero.bullets = 250;
			//Particles
			for(int i=0;i<5;i++){
				Color c = Color.yellow;
				if(Math.random() >= 0.5) c = Color.orange;
				float s = (float)Math.random() * 1f + 0.01f;
				float deg = (float)Math.random() * 360f;
				// Darkened by 1-s, so larger, faster particles stay brighter.
				c = c.darker(1f-s);
				Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*400f));
				ParticleManager.particles.add(p);
			}
			health = 0;
		}
		
	}

	/**
	 * Bullets cannot destroy the pickup.
	 */
	public void hurt(float amount){
		return;
	}
	
	public String getName(){
		return "bulletCoin";
	}

}
