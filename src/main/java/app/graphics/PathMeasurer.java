/*
 * Measuring contract: setPath supplies a PathBuilder, getLength returns a float, and getSegment
 * writes into a destination builder.
 */
package app.graphics;

public interface PathMeasurer {
    public abstract float getLength();

    public abstract boolean getSegment(float startDistance, float endDistance, PathBuilder destination, boolean startWithMoveTo);

    public abstract void setPath(PathBuilder path, boolean forceMoveTo);
}
