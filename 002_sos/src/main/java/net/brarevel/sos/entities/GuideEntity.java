/*
 * An invisible, non-solid trigger. When the hero overlaps it, it resets Engine listeners, hands
 * its text lines and model to GuideUI, zeroes its health and passes its id to LevelData.ignore. It
 * cannot be hurt.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Engine;
import net.brarevel.sos.Game;
import net.brarevel.sos.GuideUI;
import net.brarevel.sos.io.LevelData;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.util.Camera;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class GuideEntity extends Entity {
	public String[] text;
	
	public int model;
	
	public GuideEntity(String[] texts, int model) {
		// model picks the sprite row in the "guides" sheet.
		frame = Images.getSpriteImage("guides", 0, model);
		
		set(0, 0, 128, 128);
		drawBox = new Box(0, 0, 128, 128);
		
		solid = false;
		visible = false;
		
		text = texts;
		
		this.model = model;
	}
	
	@Override
	public void render(GameContainer gc, Graphics g) {
		super.render(gc, g);
	}

	@Override
	public void update(GameContainer gc, int delta, Camera cam) {
		if(Game.hero.hitTest(this)) {
			Engine.resetListeners();
			// GuideUI receives this same array reference, not a copy.
			GuideUI.text = text;
			GuideUI.guide = model;
			
			health = 0;
			
			LevelData.ignore(id);
		}
	}
	
	@Override
	public String getName() {
		return "guide";
	}

	@Override
	public void hurt(float amount) {
		// Can not be hurt.
	}
}
