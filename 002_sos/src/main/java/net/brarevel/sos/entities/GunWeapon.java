/*
 * The hero's gun arm. Update runs each frame: a click with no bullets left plays the empty-clip
 * sound, and holding the button calls gun.shoot toward the mouse position in world coordinates.
 */
package net.brarevel.sos.entities;

import net.brarevel.ge.util.Box;
import net.brarevel.sos.Engine;
import net.brarevel.sos.Game;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.util.Camera;
import net.brarevel.sos.weapons.Gun;

import org.newdawn.slick.Input;

public class GunWeapon extends Weapon {
	public Gun gun;
	
	public GunWeapon() {
		super(22, 17, 17, 17, 0, 0, Images.getImage("arm_gun"));
		
		gun = new Gun(new Bullet(Images.getImage("bullet"), 0, 0, 7, 0, 1f / 3f, true));
	}
	
	@Override
	public void update(Entity parent, Input input, int delta, Camera cam) {
		if(input.isMousePressed(Input.MOUSE_LEFT_BUTTON)) {
			if(!Sounds.playing("emptyClip")) {
				// The check runs only on the press, and only when the sound is not already
				// playing, so a click gives at most one empty-clip sound.
				if(Game.hero.bullets <= 0) {
					Sounds.play("emptyClip");
				}
			}
		}
		
		if(input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)) {
			// Screen mouse coordinates are divided by the engine scale and offset by the camera to
			// get a 3x3 world-space target box.
			gun.shoot(parent, new Box((input.getMouseX() / Engine.xScale) + cam.getX(), (input.getMouseY() / Engine.yScale) + cam.getY(), 3f, 3f));
		}
	}
}
