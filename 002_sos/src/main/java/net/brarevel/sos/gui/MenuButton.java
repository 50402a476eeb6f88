/*
 * Menu button drawn from three cells of the button sheet: a left cap, a middle cell stretched to
 * the width minus six, and a right cap. The name is centred horizontally at scale 1.3.
 */
package net.brarevel.sos.gui;

import net.brarevel.sos.resources.Images;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class MenuButton extends Button {
    
    private Color color;
    
    public MenuButton(String name, String getter, float x, float y, float width) {
        super(name, getter, x, y);
        // Height is fixed at 22 whatever the text.
        setDimension(width, 22);
    }

    @Override
    public void render (GameContainer gc, Graphics g) {
        Images.getSpriteImage("button", 0, 0).draw(
            getX(), getY(), color);
            
        Images.getSpriteImage("button", 1, 0).draw(
            getX() + 3, getY(), getWidth() - 6, getHeight(), color);
            
        Images.getSpriteImage("button", 2, 0).draw(
            getEndX() - 3, getY(), color);
        
        float x = getX() + (getHalfWidth() - (Font.getWidth(Font.DEFAULT, getName(), 1.3f, 1) / 2));
        float y = getY() + 6;
        Font.draw(getName(), x, y, 1.3f, Color.white);
        
        // Colour is reset after each draw, so the hover tint only lasts for the frame drawn after
        // an onHover call.
        color = Color.white;
    }
    
    @Override
    public void onHover (int x, int y) {
        color = Color.decode("0xcccccc");
    }
    
    @Override
    public void onPress (int button, int x, int y) {}
}
