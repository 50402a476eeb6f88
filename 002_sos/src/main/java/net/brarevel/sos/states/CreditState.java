/*
 * Shows the credits screen. `render` draws a brick tile background over the whole window, then
 * fixed lines of credit text, then a dimmed strip near the bottom holding a selectable option
 * list. `update` moves the selection with W/S or the arrow keys, wrapping at both ends, and Enter
 * or Space returns to the `"menu"` state. `init` must run before `render` or `update`, because it
 * creates the option list.
 */
package net.brarevel.sos.states;

import java.util.ArrayList;

import net.brarevel.ge.state.BasicState;
import net.brarevel.sos.Window;
import net.brarevel.sos.gui.Font;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.tiles.Tiles;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class CreditState extends BasicState {

	private ArrayList<String> options; // the selectable
	
	private int index;
	
	public CreditState(String state) {
		super(state);
	}

	public void init() {
		options = new ArrayList<String>();
		
		options.add("Take me outta here!");
	}

	@Override
	public void render(GameContainer gc, Graphics g) {
		// The extra column and row cover the partial tile at the right and bottom edges when the
		// window size is not a whole multiple of the tile size.
		int xAmount = (Window.WIDTH/Tiles.SIZE)+1;
		int yAmount = (Window.HEIGHT/Tiles.SIZE)+1;
		
		for (int x = 0; x < xAmount; x++) {
			for (int y = 0; y < yAmount; y++) {
				Tiles.get[Tiles.BRICK].drawTile(x, y);
			}
		}
		
		float fontScale = 1.56f;
		
		Font.draw("- Programmed by NightOwl / Sam", 30, 30, fontScale, Color.white);
		Font.draw("- Graphics by Robin & Morgan", 30, 50, fontScale, Color.white);
		Font.draw("- Voice acting by Robin, Sam & Casey", 30, 70, fontScale, Color.white);
		Font.draw("- Music by Lee Hartwell", 30, 90, fontScale, Color.white);
		Font.draw("- Sound effects by a little bit of everyone c:", 30, 110, fontScale, Color.white);
		Font.draw("- Storyline by Robin & Morgan", 30, 130, fontScale, Color.white);
		
		float xStart = 50;
		float yStart = Window.HEIGHT-44;
		
		float yOff = 20;
		
		g.setColor(new Color(0,0,0,.5f));
		// The strip starts one row spacing above the first option. Its height is half a spacing
		// plus one spacing per option, plus one more. With one option that is 10 + 40 = 50 pixels.
		g.fillRect(0, yStart-yOff, Window.WIDTH, yOff/2+(yOff*(options.size()+1)));
		
		for (int i = 0; i < options.size(); i++) {
			// The selected option is marked by wrapping it in square brackets.
			if (index == i)
				Font.draw(Font.DEFAULT, "["+options.get(i)+"]", xStart, yStart+(yOff*i), 1.6f);
			else 
				Font.draw(Font.DEFAULT, options.get(i), xStart, yStart+(yOff*i), 1.6f);
		}
	}

	public void update(GameContainer gc, int delta) {
		Input input = gc.getInput();
		
		// Moving up from index 0 wraps to the last option and moving down from the last wraps to
		// 0. With the single option here, both keys leave `index` at 0 but still play the select
		// sound.
		if (input.isKeyPressed(Input.KEY_W) || input.isKeyPressed(Input.KEY_UP)) {
			if (index > 0)
				index--;
			else
				index = options.size()-1;
			
			Sounds.play("select");
		} else if (input.isKeyPressed(Input.KEY_S) || input.isKeyPressed(Input.KEY_DOWN)) {
			if (index < options.size()-1)
				index++;
			else
				index = 0;
			
			Sounds.play("select");
		}else if (input.isKeyPressed(Input.KEY_ENTER) || input.isKeyPressed(Input.KEY_SPACE)) {
			goTo("menu");
			Sounds.play("press");
		}
	}

	public void onLeave() {

	}
	public void onLoad() {
		
	}
}
