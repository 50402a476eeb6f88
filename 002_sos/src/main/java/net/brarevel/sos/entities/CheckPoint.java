/*
 * Defines an invisible, non-solid 128x128 trigger. When the hero touches it, it passes its id to
 * `LevelData.ignore`, moves the level spawn to the hero's current position and sets its own health
 * to 0.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Game;
import net.brarevel.sos.io.LevelData;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.util.Camera;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class CheckPoint extends Entity {

	public CheckPoint(){
		frame = Images.getImage("checkpoint");
		set(0,0,128,128);
		drawBox = new Box(0,0,128,128);
		solid = false;
		visible = false;
	}
	
	public void render(GameContainer gc,Graphics g){
		super.render(gc, g);
	}
	
	public void update(GameContainer gc,int delta,Camera cam){
		if(Game.hero.hitTest(this)){
			LevelData.ignore(id);
			// The spawn is taken from the hero's position at the moment of contact, not the
			// checkpoint's own position.
			LevelData.spawn.x = Game.hero.x;
			LevelData.spawn.y = Game.hero.y;
			
			health = 0;
		}
		
	}
	
	public String getName(){
		return "checkpoint";
	}
	
	public void hurt(float amount){
		return;
	}
	
}
