/*
 * Static flag holder whose isEnabled always returns true and keeps no state.
 */
package app.feature;

public abstract class FeatureFlagsB {
    public static boolean isEnabled() {
        return true;
    }
}
