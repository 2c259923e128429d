/*
 * Supplies the default state, which is whatever StateHolder.Companion.empty() returns.
 */
package app.statemodel;

public abstract class DefaultStateProvider {
    public static final StateHolder getDefaultState() {
        return StateHolder.Companion.empty();
    }
}
