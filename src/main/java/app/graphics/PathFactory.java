/*
 * Each call returns a new AndroidPathBuilder constructed with the arguments null, 1, null.
 */
package app.graphics;

public abstract class PathFactory {
    public static final PathBuilder createPath() {
        return new AndroidPathBuilder(null, 1, null);
    }
}
