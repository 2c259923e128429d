package app.state2;

import g0.i1_2;

/**
 * Value is fixed at construction; getValue boxes it on each read.
 */
final class ConstantBooleanState implements i1_2 {
    private final boolean value;

    public ConstantBooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return this.value;
    }
}
