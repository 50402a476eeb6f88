/*
 * Keeps an ordered list of buttons and draws them in list order. On each update it scales the
 * mouse position and sends hover calls, then follows one pressed button from left click to release
 * and reports both to the ButtonListener.
 */
package net.brarevel.sos.gui;

import java.util.ArrayList;

import net.brarevel.sos.Engine;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class ButtonHandler {

    private ArrayList <Button> buttons;
    
    private ButtonListener listener;
    private Button down;
    
    public ButtonHandler (ButtonListener listener) {
        buttons = new ArrayList<>();
        this.listener = listener;
    }
    
    public void render (GameContainer gc, Graphics g) {
        for (int i = 0; i < buttons.size(); i ++) {
            buttons.get(i).render(gc, g);
        }
    }
    
    public void update (GameContainer gc, int delta) {
        Input input = gc.getInput();
        // Dividing by the engine scale maps screen pixels into button coordinates: at scale 2, a
        // mouse x of 200 becomes 100.
        int x = (int) (input.getMouseX() / Engine.xScale);
        int y = (int) (input.getMouseY() / Engine.yScale);
        
        for (int i = 0; i < buttons.size(); i ++) {
            Button b = buttons.get(i);
            if (b.hitTest(x, y)) {
                b.onHover(x, y);
            }
        }
        
        if (input.isMousePressed(Input.MOUSE_LEFT_BUTTON)) {
            for (int i = 0; i < buttons.size(); i ++) {
                Button b = buttons.get(i);
                if (b.hitTest(x, y)) {
                    b.onPress(Input.MOUSE_LEFT_BUTTON, x, y);
                    down = b;
                    listener.buttonClicked(down);
                    // Only the first matching button in list order is pressed, even where boxes
                    // overlap.
                    break;
                }
            }
        }if (!input.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)) {
        if (down != null) {
            // The release is reported, and onPress runs a second time, only if the mouse is still
            // over that button; down is cleared either way.
            if (down.hitTest(x, y)) {
                down.onPress(Input.MOUSE_LEFT_BUTTON, x, y);
                listener.buttonReleased(down);
            }
            down = null;
        }
        }
    }
    
    public void add (Button button) {
        buttons.add(button);
    }
    
    public Button get (int id) {
        return buttons.get(id);
    }
    
    public void clear () {
        buttons.clear();
    }
}
