/*
 * Abstract base for clickable widgets. It stores a display name and a getter string, and places
 * itself through the inherited Box location. Drawing, hover and press reactions are left to
 * subclasses, which ButtonHandler calls.
 */
package net.brarevel.sos.gui;

import net.brarevel.ge.util.Box;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public abstract class Button extends Box {

    private String name;
private String getter;
    
    public Button (String name, String getter, float x, float y) {
        this.name = name;
        this.getter=getter;
        this.setLocation(x, y);
    }
    
    public String getName () {
        return name;
    }
    public String getGetter () {
        return getter;
    }
    
    public abstract void render (GameContainer gc, Graphics g);
    public abstract void onHover (int x, int y);
    public abstract void onPress (int button, int x, int y);
    
}
