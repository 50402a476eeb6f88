/*
 * Registers every named image and sprite sheet with the inherited `ImageManager` under a string
 * key, using the `content/res` paths. Frames are cut from each sprite sheet using the given width
 * and height.
 */
package net.brarevel.sos.resources;

import net.brarevel.ge.resources.ImageManager;

import org.newdawn.slick.SlickException;

public class Images extends ImageManager {

	
	public void init() {
		
	}
	/**
	 * A single try covers all the entries in this method, so a `SlickException` on one file skips
	 * every entry after it. Entries in `loadSprites` are still attempted if that method is called.
	 */
	public void loadImages() {
		try {
			addImage("monster", "content/res/images/monster.png");
			addImage("rat", "content/res/images/rat.png");
			addImage("logo", "content/res/images/logo.png");
			addImage("mountainsBG", "content/res/images/background_1.png");
			addImage("forestBG", "content/res/images/background_2.png");
			addImage("happyBG", "content/res/images/background_3.png");
			addImage("mspaintBG", "content/res/images/mspaint.png");
			addImage("vd", "content/res/images/viewer_discretion.png");
			addImage("trapdoor", "content/res/images/trapdoor.png");
			addImage("grims_reaper", "content/res/images/grims_reaper.png");
			addImage("potato", "content/res/images/potato.png");
			addImage("cheese", "content/res/images/cheese.png");
			addImage("bulletUI", "content/res/images/bulletUI.png");
			addImage("checkpoint", "content/res/images/checkpoint.png");
			addImage("bulletCoin", "content/res/images/bulletCoin.png");
			addImage("bullet", "content/res/images/bullet.png");
			addImage("plantBullet", "content/res/images/plantBullet.png");
			addImage("deathscene", "content/res/images/death_scene.png");
			addImage("arm_gun", "content/res/images/gun.png");
			addImage("arm_sword", "content/res/images/sword.png");
		} catch (SlickException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The last two numbers are the width and height of one frame. One image file is registered
	 * here under two different keys with the same frame size.
	 */
	public void loadSprites() {
		try {
			addSprite("font_exp", "content/res/fonts/exp.png", 10, 10);
			addSprite("font_default", "content/res/fonts/default.png", 8, 9);
			addSprite("font_plain", "content/res/fonts/plain.png", 8, 8);
			addSprite("hearts", "content/res/images/health.png", 30, 30);
			addSprite("conquesthorse", "content/res/images/conquest_horse - 100x50.png", 100, 50);
			addSprite("deathhorse", "content/res/images/death_horse - 100x50.png", 100, 50);
			addSprite("faminehorse", "content/res/images/famine_horse - 100x50.png", 100, 50);
			addSprite("ruinhorse", "content/res/images/ruin_horse - 100x50.png", 100, 50);
			addSprite("guides", "content/res/images/guides.png", 32, 32);
			addSprite("robin", "content/res/images/underwater.png", 100, 84);
			addSprite("framer1", "content/res/images/framer - 32x15.png", 32, 15);
			addSprite("framer2", "content/res/images/framer2 - 32x15.png", 32, 15);
			addSprite("robot", "content/res/images/robot - 48x36.png", 48, 36);
			addSprite("monster2", "content/res/images/monster - 32x32.png", 32, 32);
			addSprite("flyingmonster", "content/res/images/flying_monster - 32x21.png", 32, 21);
			addSprite("fly", "content/res/images/mosquito - 32x24.png", 32, 24);
			addSprite("420", "content/res/images/420 - 32x22.png", 32, 22);
			addSprite("famine", "content/res/images/famine - 50x50.png", 50, 50);
			addSprite("death", "content/res/images/death - 50x50.png", 50, 50);
			addSprite("conquest", "content/res/images/conquest - 50x50.png", 50, 50);
			addSprite("war", "content/res/images/war - 50x50.png", 50, 50);
			addSprite("spider", "content/res/images/spider - 32x16.png", 32, 16);
			addSprite("swamp", "content/res/images/swamp.png", 32, 12);
			addSprite("sunflower", "content/res/images/sunflower - 32x32.png", 32, 32);
			addSprite("mimic", "content/res/images/mimic - 32x32.png", 32, 32);
			addSprite("jeep", "content/res/images/jeep.png", 58, 24);
			addSprite("gluttony", "content/res/images/gluttony.png", 24, 26);
			addSprite("greed", "content/res/images/greed.png", 50, 50);
			addSprite("squid", "content/res/images/squid - 24x22.png", 24, 22);
			addSprite("player", "content/res/images/player.png", 32, 32);
			addSprite("bird", "content/res/images/bird.png", 32, 32);
			addSprite("plant", "content/res/images/plant.png", 32, 32);
			addSprite("apple", "content/res/images/apple_monster.png", 32, 32);
			addSprite("aligator", "content/res/images/aligator.png", 16, 32);
			addSprite("lust", "content/res/images/lust.png", 32, 32);
			addSprite("dickbutt", "content/res/images/dickbutt.png", 16, 32);
			addSprite("underwater", "content/res/images/underwater.png", 100, 84);
			addSprite("coin", "content/res/images/coin.png", 16, 16);
			addSprite("terrain", "content/res/images/textures.png", 16, 16);
		} catch (SlickException e) {
			e.printStackTrace();
		}
	}
}
