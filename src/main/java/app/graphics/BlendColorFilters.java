/*
 * Static helper that builds a new BlendModeColorFilter from a color int and a BlendMode on every
 * call.
 */
package app.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class BlendColorFilters {
    public static BlendModeColorFilter createBlendFilter(int color, BlendMode mode) {
        BlendModeColorFilter filter = new BlendModeColorFilter(color, mode);
        return filter;
    }
}
