/*
 * Defines a collectible coin. It cycles its sprite through frames 0, 1 and 2, changing frame every
 * ninth update. When the hero overlaps it, it adds one to the hero's coin count, sets its own
 * health to 0 and shows five yellow particles.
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

/* Coin
 * Gives the player 1 coin
 */

public class Coin extends Entity {
	/**
	 * Starts at 8 so the first frame change comes after the same delay as every later one.
	 */
	private int timeout;
	private int xFrame;
	
	public Coin(){
		frame = Images.getSpriteImage("coin", 0,0);
		color = new Color(1f,1f,1f,1f);
		
		set(0,0,16,16);
		drawBox = new Box(0,0,16,16);
		solid = false;
		
		timeout = 8;
	}

	public void update(GameContainer gc,int delta,Camera cam){
		if(timeout > 0) timeout--;
		else{
			//Change Frame
			if(xFrame >= 2) xFrame = 0;
			else xFrame++;
			timeout = 8;
			frame = Images.getSpriteImage("coin", xFrame, 0);
		}

		if(hitTest(Game.hero)){
			//Logic
			Sounds.play("coin");
			Game.hero.coins++;
			health = 0;
			//Particles
			for(int i=0;i<5;i++){
				Color c = Color.yellow;
				float s = (float)Math.random() * 1f + 0.01f;
				float deg = (float)Math.random() * 360f;
				// Each particle is darkened by 1-s, so larger particles stay brighter yellow.
				c = c.darker(1f-s);
				Particle p = new Particle(c,getCenterX(),getCenterY(),s,deg,(int)(s*400f));
				ParticleManager.particles.add(p);
			}
		}
	}
	
	public void hurt(float amount){
		return;
	}
	
	public String getName(){
		return "coin";
	}

}
