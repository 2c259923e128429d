/*
 * Accessors for one Object value and three PollResponseCallback slots; Pair4 returns them from
 * stored fields.
 */
package app.flow;

import app.callbacks.PollResponseCallback;

public interface Quad {
    public abstract PollResponseCallback first();

    public abstract Object value();

    public abstract PollResponseCallback third();

    public abstract PollResponseCallback second();
}
