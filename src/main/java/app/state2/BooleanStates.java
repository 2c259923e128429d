/*
 * Hands out one shared State whose value is always false.
 */
package app.state2;

public abstract class BooleanStates {
    private static final ConstantBooleanState FALSE_STATE = new ConstantBooleanState(false);

    public static final ConstantBooleanState getFalseState() {
        return FALSE_STATE;
    }
}
