/*
 * Defines a non-solid health pickup. When the hero overlaps it, it restores 0.5 health capped at
 * 1, plays a sound unless that sound is already playing, sets its own health to 0 and shows five
 * yellow or orange particles. Unlike the bullet coin, it is consumed even when the hero is already
 * at full health.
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

/* Cheese
 * Gives the player some health back
 */

public class Cheese extends Entity {
	
	public Cheese(){
		frame = Images.getImage("cheese");
		color = new Color(1f,1f,1f,1f);
		
		set(0,0,32,32);
		drawBox = new Box(0,0,32,32);
		solid = false;
	}

	public void update(GameContainer gc,int delta,Camera cam){
		if(hitTest(Game.hero)){
			//Logic
			if(!Sounds.playing("health")) Sounds.play("health");
			Game.hero.health += 0.5f;
			// Caps health at 1, for example 0.7 + 0.5 = 1.2 is reduced to 1.
			if(Game.hero.health > 1f) Game.hero.health = 1f;
			health = 0;
			//Particles
			for(int i=0;i<5;i++){
				Color c = Color.yellow;
				if(Math.random() >= 0.5) c = Color.orange;
				float s = (float)Math.random() * 1f + 0.01f;
				float deg = (float)Math.random() * 360f;
				// Larger s means less darkening and, through its fourth and last arguments, a
				// bigger particle value; s ranges from 0.01 to 1.01.
				c = c.darker(1f-s);
				Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*400f));
				ParticleManager.particles.add(p);
			}
		}
		
	}
	
	/**
	 * Damage is ignored, so bullets cannot destroy the pickup.
	 */
	public void hurt(float amount){
		return;
	}
	
	public String getName(){
		return "cheese";
	}

}
