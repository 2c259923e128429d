/*
 * Each call wraps a fresh android.graphics.PathMeasure in a new AndroidPathMeasurer.
 */
package app.graphics;

import android.graphics.PathMeasure;

public abstract class PathMeasureFactory {
    public static final PathMeasurer createPathMeasure() {
        return new AndroidPathMeasurer(new PathMeasure());
    }
}
