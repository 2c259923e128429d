/*
 * Returns a new LineBreakConfig.Builder on each call, with no options set.
 */
package app.text;

import android.graphics.text.LineBreakConfig;

public abstract class LineBreakConfigFactory {
    public static LineBreakConfig.Builder createBuilder() {
        return new LineBreakConfig.Builder();
    }
}
