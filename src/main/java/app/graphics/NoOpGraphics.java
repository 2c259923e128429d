/*
 * Static noOp method with an empty body; calling it has no effect.
 */
package app.graphics;

public abstract class NoOpGraphics {
    public static void noOp() {
    }
}
