package net.brarevel.ge.state;

import net.brarevel.ge.event.KeyListener;
import net.brarevel.ge.event.MouseListener;
import net.brarevel.ge.event.WindowListener;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * Create a class extending this, to turn it into a state the StateHandler
 * can switch to. The event methods are empty; states override those they
 * need.
 *
 */
public abstract class BasicState implements KeyListener, MouseListener,
        WindowListener {

    /**
     * The name the StateHandler keys this state by.
     */
    private String state;
    /**
     * Set by the StateHandler that adds this state, before init() runs.
     */
    private StateListener stateListener;

    /**
     * Create a class extending this, to turn it into a state.
     *
     * @param state - The name of the state.
     */
    public BasicState(String state) {
        this.state = state;
    }

    public final String getState() {
        return state;
    }

    public final void addStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public final StateListener getStateListener() {
        return stateListener;
    }

    /**
     * Ask the state listener to go straight to another state.
     *
     * @param state - The name of the state to go to.
     */
    public final void goTo(String state) {
        stateListener.goTo(state, null);
    }

    /**
     * Ask the state listener to go to another state through a transition.
     *
     * @param state - The name of the state to go to.
     * @param transition - The transition in between (Could be null).
     */
    public final void goTo(String state, Transition transition) {
        stateListener.goTo(state, transition);
    }

    public abstract void init();

    public abstract void render(GameContainer gc, Graphics g);

    public abstract void update(GameContainer gc, int delta);

    public abstract void onLoad();

    public abstract void onLeave();

    @Override
    public void keyPressed(int key, char c) {
    }

    @Override
    public void keyReleased(int key, char c) {
    }

    @Override
    public void mouseMoved(int oldx, int oldy, int newx, int newy) {
    }

    @Override
    public void mouseDragged(int oldx, int oldy, int newx, int newy) {
    }

    @Override
    public void mousePressed(int button, int x, int y) {
    }

    @Override
    public void mouseReleased(int button, int x, int y) {
    }

    @Override
    public void mouseWheelMoved(int change) {
    }

    @Override
    public void closeRequested() {
    }
}
