/*
 * Reports a toggle that is always on: isEnabled returns true unconditionally.
 */
package app.resources;

public abstract class FeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
