package net.brarevel.ge.state;

import java.util.HashMap;
import java.util.Map;

/**
 * A place for the user to create multiple transitions and, also, manage
 * them how they want.
 *
 */
public abstract class TransitionManager {

    /**
     * Static and shared by all instances: each new manager replaces the map and drops transitions
     * added through an earlier one.
     */
    private static Map<String, Transition> transitions;

    /**
     * A place for the user to create multiple transitions and, also, manage
     * them how they want.
     *
     * @param listener - Listener for the transition.
     */
    public TransitionManager(StateListener listener) {
        // The map exists before init() runs, so init() can call addTransition. Subclass field
        // initializers have not run yet at that point.
        transitions = new HashMap<String, Transition>();
        init(listener);
    }

    /**
     * Add a transition to the list.
     *
     * @param key - Id for the transition.
     * @param transition - The transition itself.
     */
    public final void addTransition(String key, Transition transition) {
        transitions.put(key, transition);
    }

    /**
     * Get a transition from the list.
     *
     * @param key - Id from the transition.
     * @return - The transition found, or null if no transition was found
     * with the key.
     */
    public static final Transition get(String key) {
        // Works only after some manager has been constructed; before that the map is null.
        return transitions.get(key);
    }

    /**
     * Remove a transition from the list.
     *
     * @param key - Id from the transition.
     */
    public final void removeTransition(String key) {
        transitions.remove(key);
    }

    /**
     * Clear the entire list of transitions from memory.
     */
    public final void destroy() {
        transitions.clear();
    }

    /**
     * Initialize the transitions.
     *
     * @param listener - Listener for the transition.
     */
    public abstract void init(StateListener listener);
}
