/*
 * Builds each story cutscene from a fixed table keyed by index 0 to 9: slide images, per-slide
 * sounds, timeouts, background music and the level loaded afterwards. Each case also sets Game's
 * background, resets winTimeout to -1 and sets Game.nextLevel, so calling get() changes game state
 * before the cutscene plays.
 */
package net.brarevel.sos;

import net.brarevel.sos.resources.Images;

public class Cutscenes
{
	public static final int C1 = 0x00;
	public static final int C2 = 0x01;
	public static final int C3 = 0x02;
	public static final int C4 = 0x03;
	public static final int C5 = 0x04;
	public static final int C6 = 0x05;
	public static final int C7 = 0x06;
	public static final int C8 = 0x07;
	public static final int C9 = 0x08;
	public static final int C10 = 0x09;
	
	/**
	 * Used as Game.nextLevel by the last cutscene, apart from the 1 to 9 values the other cases
	 * use.
	 */
	public static final int GAME_COMPLETED = 1000;
	
	/**
	 * reloadCutscene is passed straight to Cutscene, where it controls whether the first sound
	 * plays and the music is swapped.
	 */
	public static Cutscene get(int index, boolean reloadCutscene)
	{
		String mus;
		String lvl;
		String[] img;
		String[] snd;
		int[] tim;
		
		// Every case assigns all five; they start null so the compiler accepts their use after a
		// switch with no default.
		img = null;
		snd = null;
		tim = null;
		mus = null;
		lvl = null;
		
		switch(index)
		{
			case C1:
				lvl = "lust";
				img = new String[]
				{
						"content/res/cutscenes/cut1/1.png",
						"content/res/cutscenes/cut1/2.png",
						"content/res/cutscenes/cut1/3.png",
						"content/res/cutscenes/cut1/4.png"
				};
				// Sound slot i belongs to slide i; null means that slide waits on its timeout
				// instead.
				snd = new String[]
				{
						null,
						"content/res/cutscenes/cut1/1-1.ogg",
						"content/res/cutscenes/cut1/1-2.ogg",
						"content/res/cutscenes/cut1/1-3.ogg",
				};
				// Only slide 0 is silent and gets 750 ms; the other three slides run on their
				// sounds, so their default 1800 is never consulted.
				tim = new int[] { 750 };
				mus = "content/res/bgm/sloth_bgm.ogg";
				Game.background = Images.getImage("mountainsBG");
				Game.winTimeout = -1;
				Game.nextLevel = 1;
				break;
			
			case C2:
				lvl = "devil";
				img = new String[]
				{
						"content/res/cutscenes/cut2/1.png",
						"content/res/cutscenes/cut2/2.png",
						"content/res/cutscenes/cut2/3.png",
						"content/res/cutscenes/cut2/4.png",
						"content/res/cutscenes/cut2/5.png",
						"content/res/cutscenes/cut2/6.png"
				};
				snd = new String[]
				{
						null,
						null,
						"content/res/cutscenes/cut2/2-2.ogg",
						"content/res/cutscenes/cut2/2-3.ogg",
						"content/res/cutscenes/cut2/2-4.ogg",
						"content/res/cutscenes/cut2/2-5.ogg"
				};
				// Both silent opening slides hold 650 ms each; slides 2 to 5 advance when their
				// sounds end.
				tim = new int[] { 650, 650 };
				mus = "content/res/bgm/devil_bgm.ogg";
				Game.background = Images.getImage("mountainsBG");
				Game.winTimeout = -1;
				Game.nextLevel = 2;
				break;
			
			case C3:
				lvl = "greed";
				img = new String[]
				{
						"content/res/cutscenes/cut3/1.png",
						"content/res/cutscenes/cut3/2.png",
						"content/res/cutscenes/cut3/3.png",
						"content/res/cutscenes/cut3/4.png",
						"content/res/cutscenes/cut3/5.png"
				};
				// Six sound entries for five slides: the last is never reached, since the cutscene
				// ends once the index passes the image count.
				snd = new String[]
				{
						null,
						"content/res/cutscenes/cut3/3-1.ogg",
						null,
						"content/res/cutscenes/cut3/3-3.ogg",
						"content/res/cutscenes/cut3/3-4.ogg",
						null
				};
				// Slot 1 is 0 because slide 1 has a sound; slot 2 gives silent slide 2 its 650 ms.
				tim = new int[] { 650, 0, 650 };
				mus = "content/res/bgm/greed_bgm.ogg";
				Game.background = Images.getImage("happyBG");
				Game.winTimeout = -1;
				Game.nextLevel = 3;
				break;
				
			case C4:
				lvl = "famine";
				img = new String[]
				{
						"content/res/cutscenes/cut4/1.png",
						"content/res/cutscenes/cut4/2.png",
						"content/res/cutscenes/cut4/3.png",
						"content/res/cutscenes/cut4/4.png"
				};
				snd = new String[]
				{
						null,
						"content/res/cutscenes/cut4/4-1.ogg",
						"content/res/cutscenes/cut4/4-2.ogg",
						"content/res/cutscenes/cut4/4-3.ogg",
						null
				};
				tim = new int[] { 650, 0, 650 };
				mus = "content/res/bgm/famin_bgm.ogg";
				Game.background = Images.getImage("happyBG");
				Game.winTimeout = -1;
				Game.nextLevel = 4;
				break;
				
			case C5:
				lvl = "portal";
				img = new String[]
				{
						"content/res/cutscenes/cut5/1.png"
				};
				snd = new String[]
				{
						"content/res/cutscenes/cut5/5-0.ogg"
				};
				// All zero, so Cutscene fills in 1800; the single slide has a sound and ends when
				// it stops or space is pressed.
				tim = new int[1];
				mus = "content/res/bgm/pride_bgm.ogg";
				Game.background = Images.getImage("forestBG");
				Game.winTimeout = -1;
				Game.nextLevel = 5;
				break;
				
			case C6:
				lvl = "water";
				img = new String[]
				{
						"content/res/cutscenes/cut6/1.png",
						"content/res/cutscenes/cut6/2.png"
				};
				snd = new String[]
				{
						null,
						"content/res/cutscenes/cut6/6-1.ogg"
				};
				tim = new int[] { 750, 0 };
				mus = "content/res/bgm/envy_bgm.ogg";
				Game.background = Images.getImage("forestBG");
				Game.winTimeout = -1;
				Game.nextLevel = 6;
				break;
				
			case C7:
				lvl = "run";
				img = new String[]
				{
						"content/res/cutscenes/cut7/1.png",
						"content/res/cutscenes/cut7/2.png",
						"content/res/cutscenes/cut7/3.png",
						"content/res/cutscenes/cut7/4.png",
						"content/res/cutscenes/cut7/5.png",
						"content/res/cutscenes/cut7/4.png",
						"content/res/cutscenes/cut7/5.png",
						"content/res/cutscenes/cut7/6.png"
				};
				snd = new String[]
				{
						"content/res/cutscenes/cut7/7-0.ogg",
						"content/res/cutscenes/cut7/7-1.ogg",
						"content/res/cutscenes/cut7/7-2.ogg",
						null,
						null,
						null,
						null,
						"content/res/cutscenes/cut7/7-5.ogg",
						null
				};
				// Slides 3 to 6 show images 4, 5, 4, 5 silently for 750, 750, 450, 450 ms; slides
				// 0 to 2 and 7 run on their sounds.
				tim = new int[] { 0, 0, 0, 750, 750, 450, 450, 0 };
				mus = "content/res/bgm/wraith_bgm.ogg";
				Game.background = Images.getImage("happyBG");
				Game.winTimeout = -1;
				Game.nextLevel = 7;
				break;
				
			case C8:
				lvl = "street";
				img = new String[]
				{
						"content/res/cutscenes/cut8/1.png"
				};
				snd = new String[]
				{
						"content/res/cutscenes/cut8/8-0.ogg"
				};
				tim = new int[1];
				mus = "content/res/bgm/famin_bgm.ogg";
				Game.background = Images.getImage("mountainsBG");
				Game.winTimeout = -1;
				Game.nextLevel = 8;
				break;

			case C9:
				lvl = "tunnel";
				img = new String[]
				{
						"content/res/cutscenes/cut9/1.png",
						"content/res/cutscenes/cut9/2.png",
						"content/res/cutscenes/cut9/3.png",
						"content/res/cutscenes/cut9/4.png",
						"content/res/cutscenes/cut9/5.png"
				};
				snd = new String[]
				{
						"content/res/cutscenes/cut9/9-5.ogg",
						null,
						"content/res/cutscenes/cut9/9-2.ogg",
						"content/res/cutscenes/cut9/9-3.ogg",
						"content/res/cutscenes/cut9/9-4.ogg"
				};
				// Only slide 1 is silent, so 350 is the only timeout that takes effect.
				tim = new int[] { 0, 350, 0, 0, 0 };
				mus = "content/res/bgm/pride_bgm.ogg";
				Game.background = Images.getImage("forestBG");
				Game.winTimeout = -1;
				Game.nextLevel = 9;
				break;
				
			case C10:
				lvl = "final";
				img = new String[]
				{
						"content/res/cutscenes/cut10/1.png",
						"content/res/cutscenes/cut10/2.png",
						"content/res/cutscenes/cut10/3.png",
						"content/res/cutscenes/cut10/4.png",
						"content/res/cutscenes/cut10/5.png",
						"content/res/cutscenes/cut10/6.png",
						"content/res/cutscenes/cut10/7.png",
						"content/res/cutscenes/cut10/8.png"
				};
				snd = new String[]
				{
						null,
						null,
						null,
						null,
						null,
						null,
						"content/res/cutscenes/cut10/10-7.ogg",
						null
				};
				// Eight slides but six timeouts: slide 4's 0 and the missing slide 7 both become
				// 1800, so silent slides run 500, 700, 1000, 750, 1800, 450, slide 6 waits on its
				// sound, and slide 7 gets 1800.
				tim = new int[] { 500, 700, 1000, 750, 0, 450 };
				mus = "content/res/bgm/wraith_bgm.ogg";
				Game.background = Images.getImage("mspaintBG");
				Game.winTimeout = -1;
				Game.nextLevel = GAME_COMPLETED;
				break;
		}
		
		// The index doubles as the Cutscene id, later saved as the continue level.
		return new Cutscene(img, snd, tim, mus, lvl, index, reloadCutscene);
	}
}
