/*
 * Square button that previews one tile. A half-transparent black backing fills its box, and the
 * tile image is drawn centred on it. The image grows toward 1.5 times size while hovered and
 * shrinks toward 0.7 otherwise, by 0.07 per render.
 */
package net.brarevel.sos.gui;

import net.brarevel.sos.tiles.Tile;
import net.brarevel.sos.tiles.Tiles;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

public class TileButton extends Button {

    /**
     * Index into Tiles.get; a null tile or image leaves only the backing visible.
     */
    public int id;
    
    private float scale;
    private boolean hover;
    
    private static final float minScale = 0.7f;
    private static final float maxScale = 1.5f;
    private static final float scaleSpeed = 0.07f;
    
    private static final Color bg = new Color(0f, 0f, 0f, 0.5f);
    
    public TileButton (int id, float x, float y) {
        super("block", null, x, y);
        this.id=id;
        this.setDimension(Tiles.SIZE, Tiles.SIZE);
    }
    
    @Override
    public void render (GameContainer gc, Graphics g) {
        if (hover) {
            if (scale < TileButton.maxScale) {
                scale += TileButton.scaleSpeed;
            }
        } else {
            if (scale > minScale) {
                scale -= TileButton.scaleSpeed;
            }
        }
        
        // Clamping keeps a step from overshooting; scale starts at 0, so the first render snaps it
        // up to 0.7.
        if (scale > maxScale) {
            scale = maxScale;
        }else if (scale < minScale) {
            scale = minScale;
        }
        
        g.setColor(bg);
        g.fillRect(getX(), getY(), getWidth(), getHeight());
        
        float w = (getWidth() * scale);
        float h = (getHeight() * scale);
        
        // Shifting by half the size lost or gained centres the image: for a 32-pixel box at scale
        // 1.5, the image starts 8 pixels up and to the left.
        float x = getX() + (getWidth() * ((1f - scale) / 2));
        float y = getY() + (getHeight() * ((1f - scale) / 2));
        
        Tile t = Tiles.get[id];
        if (t != null) {
            if (t.image != null) {
                t.image.draw(x, y, w, h);
            }
        }
        
        // Hover is cleared on each render, so it stays true only while onHover keeps being called.
        hover=false;
    }
    
    @Override
    public void onHover (int x, int y) {
        hover = true;
    }
    
    @Override
    public void onPress (int button, int x, int y) {}
}
