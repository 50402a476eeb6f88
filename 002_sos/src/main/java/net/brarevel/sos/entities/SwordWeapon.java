/*
 * Spins the sword while the left mouse button is held and damages every entity overlapping its hit
 * region on each such update.
 */
package net.brarevel.sos.entities;

import java.util.ArrayList;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.util.Camera;

import org.newdawn.slick.Input;

public class SwordWeapon extends Weapon {
	private float swing;
	private float speed = 0.05f;
	private Box region;
	/**
	 * Position and flip from the last render, used to place the hit region, so render must run
	 * before update.
	 */
	float tempx, tempy;
	boolean tempf;
	
	public SwordWeapon() {
		super(25f, -5f, 13f, -5f, 0f, 0f, Images.getImage("arm_sword"));
	}
	
	@Override
	public void render(float x, float y, float rotation, boolean flip) {
		super.render(x, y, rotation + swing * 360f, flip);
		tempx = x; tempy = y;
		tempf = flip;
	}
	
	@Override
	public void update(Entity e, Input input, int delta, Camera cam) {
		if(input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)) {
			// At 0.05 per update a full turn takes 20 updates; the fraction wraps at 1 and resets
			// to 0 on release.
			swing += speed;
			ArrayList<Entity> entities = EntityManager.entities;
			region = getBox(tempx, tempy, tempf);
			for(int i = 0; i < entities.size(); i++) {
				if(entities.get(i).hitTest(region)) {
					entities.get(i).hurt(0.033f);
				}
			}
			if(swing > 1)
				swing -= 1;
		} else {
			swing = 0;
		}
	}
}
