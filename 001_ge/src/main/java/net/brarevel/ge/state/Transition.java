package net.brarevel.ge.state;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

/**
 * Create a class extending this, to turn it into an transition you can
 * use in between the states.
 *
 */
public abstract class Transition {

    /**
     * May be null, in which case transitionDone() does nothing.
     */
    private StateListener stateListener;

    /**
     * Create a class extending this, to turn it into an transition you can
     * use in between the states.
     *
     * @param stateListener - Listen for changes in flow of states for
     * transitions.
     */
    public Transition(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Create a class extending this, to turn it into an transition you can
     * use in between the states.
     *
     * @param state - The state to listen to changes from.
     */
    public Transition(BasicState state) {
        // Takes whatever listener the state holds at construction time; a later change on the
        // state is not seen here.
        this.stateListener = state.getStateListener();
    }

    /**
     * Informs the current state listener the transition is done and remove
     * itself.
     */
    public final void transitionDone() {
        // Subclasses call this when finished. With a StateHandler as listener, this calls
        // transitionEnd() and clears the transition, so input reaches the current state again.
        if (stateListener != null) {
            stateListener.setTransition(null);
        }
    }

    /**
     * Render the transitions.
     *
     * @param gc - The container for the window.
     * @param g - The render drawer for the transition.
     * @param oldState - The state requested to leave.
     * @param newState - The state requested to enter.
     */
    public abstract void render(GameContainer gc, Graphics g,
            BasicState oldState, BasicState newState);

    /**
     * Update the states in the transition.
     *
     * @param gc - The container for the window.
     * @param oldState - The state requested to leave.
     * @param newState - The state requested to enter.
     * @param delta - Time passed since last frame (milliseconds).
     */
    public abstract void update(GameContainer gc, BasicState oldState,
            BasicState newState, int delta);

    /**
     * This method is when the transition is about to enter and start the
     * acting transition.
     */
    public abstract void transitionStart();

    /**
     * This method is when the transition is about to leave and end the
     * acting transition.
     */
    public abstract void transitionEnd();
}
