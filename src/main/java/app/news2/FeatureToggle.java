/*
 * Reports the feature as on, because isEnabled always returns true.
 */
package app.news2;

public abstract class FeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
