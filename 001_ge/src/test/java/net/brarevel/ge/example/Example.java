package net.brarevel.ge.example;

import net.brarevel.ge.GameEngine;
import net.brarevel.ge.component.Button;
import net.brarevel.ge.component.Checkbox;
import net.brarevel.ge.component.ComponentHandler;
import net.brarevel.ge.component.Inputfield;
import net.brarevel.ge.event.KeyHandler;
import net.brarevel.ge.event.MouseHandler;
import net.brarevel.ge.resources.FontManager;
import net.brarevel.ge.state.BasicState;
import net.brarevel.ge.state.StateHandler;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

/**
 * The caller's part, and no more: one state with a button, a checkbox and a text field, and a
 * line drawn with one of the default sprite fonts.
 */
public class Example extends GameEngine {

	public Example() {
		super("GE example");
	}

	public void init(GameContainer gc, StateHandler states) {
		// Keeps drawing without focus, as under Xvfb.
		gc.setAlwaysRender(true);
		new FontManager() {
			public void loadSpriteFonts() { }
			public void loadCustomFonts() { }
		};
		states.addState(new BasicState("example") {
			private ComponentHandler components;

			public void init() {
				components = new ComponentHandler();
				components.addComponent(new Button("button", "Button", 40, 60, 120, 30));
				components.addComponent(new Checkbox("checkbox", 40, 110, 20, 20));
				components.addComponent(new Inputfield("field", "", 40, 150, 200, 26, 20));
			}

			public void render(GameContainer gc, Graphics g) {
				FontManager.getSpriteFont("8bit").draw("GE example", 40, 20, 2, Color.white);
				components.render(g);
			}

			public void update(GameContainer gc, int delta) { }

			// The state hears each event twice, from the state handler and again from the global
			// handlers, so its components listen to the global handlers alone while it is current.
			public void onLoad() {
				MouseHandler.addListener(components);
				KeyHandler.addListener(components);
			}

			public void onLeave() {
				MouseHandler.removeListener(components);
				KeyHandler.removeListener(components);
			}
		});
		states.goTo("example");
	}

	public static void main(String[] args) throws SlickException {
		AppGameContainer container = new AppGameContainer(new Example(), 400, 220, false);
		container.start();
	}
}
