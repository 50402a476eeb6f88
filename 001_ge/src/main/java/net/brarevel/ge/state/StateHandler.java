package net.brarevel.ge.state;

import java.util.HashMap;
import java.util.Map;

import net.brarevel.ge.event.KeyHandler;
import net.brarevel.ge.event.KeyListener;
import net.brarevel.ge.event.MouseHandler;
import net.brarevel.ge.event.MouseListener;
import net.brarevel.ge.event.WindowHandler;
import net.brarevel.ge.event.WindowListener;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * The states handler for multiple states that are create for the game you want
 * to make. It can handle game states, transfer between states, render and
 * update those states, and give commands to the states.
 *
 */
public class StateHandler implements StateListener, KeyListener,
        MouseListener, WindowListener {

    /**
     * Keyed by each state's own getState() name, so adding a second state with the same name
     * replaces the first.
     */
    private Map<String, BasicState> states;
    private Transition transition;
    private BasicState state;
    private BasicState oldState;

    /**
     * The states handler for multiple states that are create for the game you
     * want to make. It can handle game states, transfer between states, render
     * and update those states, and give commands to the states.
     */
    public StateHandler() {
        states = new HashMap<String, BasicState>();
    }

    /**
     * Add the added state to the list of states and initialize it.
     *
     * @param state - The state intended to add to the states list.
     */
    public final void addState(BasicState state) {
        // The handler is attached as listener before init() runs, so init() already sees this
        // handler.
        states.put(state.getState(), state);
        state.addStateListener(this);
        state.init();
    }

    @Override
    public final void goTo(String state, Transition transition) {
        // An unknown name is ignored: the current state keeps running and no transition is stored.
        if (states.get(state) == null) {
            return;
        }

        // On the first call there is no current state, so there is nothing to leave.
        if (this.state != null) {
            this.state.onLeave();
            KeyHandler.removeListener(this.state);
            MouseHandler.removeListener(this.state);
            WindowHandler.removeListener(this.state);
        }

        // Stored as given without calling transitionStart(); null makes the switch immediate.
        this.transition = transition;
        // Keeps the leaving state (null on the first switch) so the transition can draw and update
        // both.
        this.oldState = this.state;

        setState(state);
    }

    /**
     * Go straight to the state requested without transition. Calls onLeave()
     * on the leaving state, if it exists, and removes its listeners (mouse,
     * key, and window). Then calls onLoad() on the requested state and adds
     * its listeners.
     *
     * @param state - A String object, the state you wish to go to.
     * @see BasicState
     */
    public final void goTo(String state) {
        goTo(state, null);
    }

    /**
     * Render the current state, or use the transition to render both old and
     * current state.
     *
     * @param gc - The game container.
     * @param g - The graphic object used to render.
     * @see BasicState
     */
    public final void render(GameContainer gc, Graphics g) {
        // With no transition active, a state must already have been set by goTo.
        if (transition != null) {
            transition.render(gc, g, oldState, state);
        } else {
            state.render(gc, g);
        }
    }

    /**
     * Update the current state, or use the transition to update both old and
     * current state.
     *
     * @param gc - The game container.
     * @param delta - The time difference since the last method call.
     * @see BasicState
     */
    public final void update(GameContainer gc, int delta) {
        if (transition != null) {
            transition.update(gc, oldState, state, delta);
            // Presses made during the transition are cleared every frame, so the new state does
            // not see them as pressed once it takes over.
            gc.getInput().clearKeyPressedRecord();
            gc.getInput().clearMousePressedRecord();
            gc.getInput().clearControlPressedRecord();
        } else {
            state.update(gc, delta);
        }
    }

    // STATE LISTENER START
    /**
     * Used to set the current state.
     *
     * @param state - The state to be set as the current state.
     */
    @Override
    public final void setState(String state) {
        // Unlike goTo, this neither calls onLeave() nor removes the previous state's listeners.
        if (states.get(state) != null) {
            this.state = getState(state);
            this.state.onLoad();
            KeyHandler.addListener(this.state);
            MouseHandler.addListener(this.state);
            WindowHandler.addListener(this.state);
        }
    }

    /**
     * Set the transition for the current states transitions to occur.
     *
     * @param transition - The transitions to be set (Could be null).
     * @see Transition
     */
    @Override
    public final void setTransition(Transition transition) {
        // Passing null requires a transition to be active and ends it; a new transition is started
        // before it replaces the field, and the one it replaces gets no transitionEnd().
        if (transition == null) {
            this.transition.transitionEnd();
        } else {
            transition.transitionStart();
        }

        this.transition = transition;
    }
    // STATE LISTENER STOP

    /**
     * Get the specific state through the state name. Otherwise, if none was
     * found, return null.
     *
     * @param state - A string to find the matched state object in the state
     * list.
     * @return the matched state, or null.
     */
    public final BasicState getState(String state) {
        return (states.get(state));
    }

    // WINDOW LISTENER START
    @Override
    public void closeRequested() {
        // While a transition is active, window, mouse and key events are dropped instead of
        // reaching a state.
        if (transition == null) {
            state.closeRequested();
        }
    }
    // WINDOW LISTENER STOP

    // MOUSE LISTENER START
    @Override
    public void mouseMoved(int oldx, int oldy, int newx, int newy) {
        if (transition == null) {
            state.mouseMoved(oldx, oldy, newx, newy);
        }
    }

    @Override
    public void mouseDragged(int oldx, int oldy, int newx, int newy) {
        if (transition == null) {
            state.mouseDragged(oldx, oldy, newx, newy);
        }
    }

    @Override
    public void mousePressed(int button, int x, int y) {
        if (transition == null) {
            state.mousePressed(button, x, y);
        }
    }

    @Override
    public void mouseReleased(int button, int x, int y) {
        if (transition == null) {
            state.mouseReleased(button, x, y);
        }
    }

    @Override
    public void mouseWheelMoved(int change) {
        if (transition == null) {
            state.mouseWheelMoved(change);
        }
    }
    // MOUSE LISTENER STOP

    // KEY LISTENER START
    @Override
    public void keyPressed(int key, char c) {
        if (transition == null) {
            state.keyPressed(key, c);
        }
    }

    @Override
    public void keyReleased(int key, char c) {
        if (transition == null) {
            state.keyReleased(key, c);
        }
    }
    // KEY LISTENER STOP
}
