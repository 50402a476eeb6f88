package net.brarevel.ge.state;

/**
 * Listen to sudden progression of the flow of the states and the transition
 * that occurs in between the states.
 *
 */
public interface StateListener {

    /**
     * StateHandler implements this; states and transitions use it to change state and to start or
     * end a transition.
     */
    public abstract void setState(String state);
    public abstract void goTo(String state, Transition transition);
    public abstract void setTransition(Transition transition);
}
