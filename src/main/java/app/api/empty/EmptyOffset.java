/*
 * Singleton Offset built by passing null to the superclass constructor; the constructor is
 * private, so callers use instance.
 */
package app.api.empty;

public final class EmptyOffset extends Offset {
    public static final EmptyOffset instance = new EmptyOffset();

    private EmptyOffset() { super(null); }
}
