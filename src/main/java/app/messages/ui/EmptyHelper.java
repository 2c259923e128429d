/*
 * Holds a single static method that does nothing when called.
 */
package app.messages.ui;

public abstract class EmptyHelper {

    public static void noop() {
    }

}
