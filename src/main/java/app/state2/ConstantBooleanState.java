/*
 * Read-only State whose Boolean value is fixed at construction and never changes.
 */
package app.state2;

import androidx.compose.runtime.State;

final class ConstantBooleanState implements State<Boolean> {
    private final boolean value;

    public ConstantBooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return this.value;
    }
}
