/*
 * Holds one StateNode built from 0 and empty long and Object arrays, and returns that same
 * instance on every call.
 */
package app.statemodel;

public abstract class EmptyStates {
    private static final StateNode EMPTY = new StateNode(0, new long[0], new Object[0]);

    public static final StateNode getEmpty() {
        return EMPTY;
    }
}
