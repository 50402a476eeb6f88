/*
 * Loads each sound effect from `content/res/sounds` and stores it in the inherited `SoundManager`
 * under a string key. Other code plays a sound by that key, such as `Sounds.play("select")`. Both
 * `.ogg` and `.wav` files go through the same `load` call.
 */
package net.brarevel.sos.resources;

import net.brarevel.ge.resources.SoundManager;

import org.newdawn.slick.SlickException;

public class Sounds extends SoundManager {

	public void loadSounds() {
		// All loads share one try, so a `SlickException` on any file logs a stack trace and leaves
		// every sound after it unregistered.
		try {
			add("boss", load("content/res/sounds/boss.ogg"));
			add("coin", load("content/res/sounds/coin.wav"));
			add("gun", load("content/res/sounds/gun.wav"));
			add("explosion", load("content/res/sounds/explosion.wav"));
			add("hurt", load("content/res/sounds/hurt.wav"));
			add("jump", load("content/res/sounds/jump.wav"));
			add("health", load("content/res/sounds/health.ogg"));
			add("sword", load("content/res/sounds/sword.wav"));
			add("emptyClip", load("content/res/sounds/emptyClip.wav"));
			add("powerup", load("content/res/sounds/powerup.wav"));
			add("typing", load("content/res/sounds/typing.wav"));
			add("mete", load("content/res/sounds/mete.ogg"));
			add("door", load("content/res/sounds/door.ogg"));
			add("plantShoot", load("content/res/sounds/plantShoot.wav"));
			add("greedShoot", load("content/res/sounds/greedShoot.wav"));
			add("snort1", load("content/res/sounds/pig_snort_1.ogg"));
			add("snort2", load("content/res/sounds/pig_snort_2.ogg"));
			add("snort3", load("content/res/sounds/pig_snort_3.ogg"));
			add("horse1", load("content/res/sounds/horse1.ogg"));
			add("horse2", load("content/res/sounds/horse2.ogg"));
			add("horse3", load("content/res/sounds/horse3.ogg"));
			add("jeepStart", load("content/res/sounds/jeepStart.ogg"));
			add("jeepHit", load("content/res/sounds/jeepHit.ogg"));
			add("select", load("content/res/sounds/select.wav"));
			add("press", load("content/res/sounds/press.wav"));
		} catch (SlickException e) {
			e.printStackTrace();
		}
	}
}
