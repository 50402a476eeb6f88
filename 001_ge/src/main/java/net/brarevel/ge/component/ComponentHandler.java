package net.brarevel.ge.component;

import java.util.ArrayList;

import net.brarevel.ge.event.KeyListener;
import net.brarevel.ge.event.MouseListener;

import org.newdawn.slick.Graphics;

/**
 * Routes events to its components. Later entries are drawn on top, and hit tests run from the end
 * so the topmost one wins.
 */
public class ComponentHandler implements MouseListener, KeyListener{

	private ArrayList<ComponentListener> listeners;
	private ArrayList<Component> components;
	private Component focused;
	private Component over;
	
	public ComponentHandler(){
		listeners = new ArrayList<ComponentListener>();
		components = new ArrayList<Component>();
	}
	
	public final void render(Graphics g){
		int amount = components.size();
		// Drawn first to last, so later components paint over earlier ones.
		for(int i = 0; i < amount; i++){
			components.get(i).draw(g);
		}
	}
	
	/* Listeners */
	/**
	 * Add a ComponentListener to this ComponentHandler.
	 * @param listener The ComponentListener.
	 */
	public final void addListener(ComponentListener listener){
		listeners.add(listener);
	}
	
	/**
	 * Remove a ComponentListener from this ComponentHandler.
	 * @param listener The ComponentListener.
	 */
	public final void removeListener(ComponentListener listener){
		listeners.remove(listener);
	}
	
	/**
	 * Remove a ComponentListener at the specified index.
	 * @param index Index of the ComponentListener.
	 */
	public final void removeListener(int index){
		listeners.remove(index);
	}
	
	/**
	 * Get the collection of ComponentListeners.
	 * @return the Collection of ComponentListeners.
	 */
	public final ArrayList<ComponentListener> getListeners(){
		// This is the live list; changes through it affect drawing and dispatch.
		return listeners;
	}
	
	/**
	 * Get the amount of ComponentListeners.
	 * @return the amount of ComponentListeners.
	 */
	public final int getListenerCount(){
		return listeners.size();
	}
	
	/**
	 * Remove all the ComponentListeners from this ComponentHandler.
	 */
	public final void clearListeners(){
		listeners.clear();
	}
	
	/* Components */
	/**
	 * Add a Component to this ComponentHandler.
	 * @param c The Component.
	 */
	public final void addComponent(Component c){
		components.add(c);
	}

	/**
	 * Add a Component to this ComponentHandler at a given index.
	 * @param c The Component.
	 * @param index Place on the Component Stack to put it on.
	 */
	public final void addComponent(Component c, int index){
		// A lower index places the component below others in both drawing and hit order.
		components.add(index, c);
	}
	
	/**
	 * Remove a Component from this ComponentHandler.
	 * @param c The Component.
	 */
	public final void removeComponent(Component c){
		components.remove(c);
	}
	
	/**
	 * Remove a Component at the specified index.
	 * @param index Index of the Component.
	 */
	public final void removeComponent(int index){
		components.remove(index);
	}
	
	/**
	 * Get a Component at a given index.
	 * @param index Index of component.
	 * @return the Component.
	 */
	public final Component getComponent(int index){
		return components.get(index);
	}
	
	/**
	 * Get the collection of Components.
	 * @return the Collection of Components.
	 */
	public final ArrayList<Component> getComponents(){
		return components;
	}
	
	/**
	 * Get the amount of Components.
	 * @return the amount of Components.
	 */
	public final int getComponentCount(){
		return components.size();
	}
	
	/**
	 * Remove all the Components from this ComponentHandler.
	 */
	public final void clearComponents(){
		components.clear();
	}
	
	/**
	 * Focus and hover go first so key and wheel events stop reaching the old components.
	 */
	public final void destroy(){
		focused = null;
		over = null;
		clearComponents();
		clearListeners();
	}
	
	@Override
	public void mouseMoved(int oldx, int oldy, int newx, int newy){
		// Only the topmost CMouse component under the pointer gets onMouseOver; every other one,
		// covered hits included, gets onMouseOut. These fire on every move, not only on enter or
		// leave.
		over = null;
		Component c = null;
		Component in = null;
		for(int i = components.size()-1; i >= 0; i--){
			c = components.get(i);
			if(c instanceof CMouse){
				CMouse e = (CMouse)c;
				boolean hit = c.hitTest(newx, newy);
				if(!hit || in != null)e.onMouseOut(newx, newy);
				if(in == null && hit){
					e.onMouseOver(newx, newy);
					in = c;
				}
			}
		}
		over = in;
	}
	
	@Override
	public void mousePressed(int button, int x, int y){
		Component c = null;
		// Cleared first, so a press on empty space leaves nothing focused.
		focused = null;
		for(int i = components.size()-1; i >= 0; i--){
			c = components.get(i);
			if(c instanceof CMouse){
				CMouse e = (CMouse)c;
				if(c.hitTest(x, y)){
					e.onPress(button, x, y);
					// Only the topmost hit component is pressed, focused and reported; the break
					// keeps lower ones out.
					if(c instanceof CFocused)((CFocused)c).isFocused(true);
					focused = c;
					for(int j = 0; j < listeners.size(); j++){
						listeners.get(j).componentClicked(button, c);
					}
					break;
				}
			}
		}
		// Every other CFocused component is told it lost focus, even one that never had it; with
		// no hit, all of them are.
		for(int i = components.size()-1; i >= 0; i--){
			c = components.get(i);
			if(!c.equals(focused) && c instanceof CFocused)((CFocused)c).isFocused(false);
		}
	}

	@Override
	public void mouseReleased(int button, int x, int y){
		Component c = null;
		for(int i = components.size()-1; i >= 0; i--){
			c = components.get(i);
			if(c instanceof CMouse){
				CMouse e = (CMouse)c;
				// The release goes to whatever is under the pointer now, which need not be the
				// pressed component; focus does not change.
				if(c.hitTest(x, y)){
					e.onRelease(button, x, y);
					for(int j = 0; j < listeners.size(); j++){
						listeners.get(j).componentReleased(button, c);
					}
					break;
				}
			}
		}
	}
	
	@Override
	public void mouseDragged(int oldx, int oldy, int newx, int newy){
	}
	
	@Override
	public void mouseWheelMoved(int change){
		// Wheel events go only to the component set as hovered by the last mouseMoved.
		if(over == null)return;
		if(over instanceof CWheel)((CWheel)over).onMouseWheelMoved(change);
	}

	@Override
	public void keyPressed(int key, char c){
		// Keys go only to the component focused by the last press.
		if(focused == null)return;
		if(focused instanceof CKey)((CKey)focused).onKeyPressed(key, c);
	}

	@Override
	public void keyReleased(int key, char c){
		if(focused == null)return;
		if(focused instanceof CKey)((CKey)focused).onKeyReleased(key, c);
	}
	
}
