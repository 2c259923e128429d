/*
 * Holds one value and three PollResponseCallback references in final fields, serving Quad's four
 * accessors as a Downstream. The constructor stores its arguments as given, with no null checks.
 * Each accessor returns its own field unchanged, so first, second and third map one-to-one to the
 * constructor's callback arguments.
 */
package app.flow;

import app.callbacks.PollResponseCallback;

public final class Pair4 implements Downstream {
    private final Object value;
    private final PollResponseCallback first;
    private final PollResponseCallback second;
    private final PollResponseCallback third;

    public Pair4(Object value, PollResponseCallback first, PollResponseCallback second, PollResponseCallback third) {
        this.value = value;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public PollResponseCallback first() {
        return this.first;
    }

    @Override
    public Object value() {
        return this.value;
    }

    @Override
    public PollResponseCallback third() {
        return this.third;
    }

    @Override
    public PollResponseCallback second() {
        return this.second;
    }
}
