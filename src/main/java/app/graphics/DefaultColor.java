/*
 * Caches ColorConstants.unspecified's long value at class initialization; defaultColor returns
 * that cached long.
 */
package app.graphics;

public abstract class DefaultColor {
    private static final long defaultColorValue = ColorConstants.unspecified.value();

    public static final long defaultColor() {
        return defaultColorValue;
    }
}
