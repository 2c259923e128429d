/*
 * Static flag holder whose isEnabled always returns true and keeps no state.
 */
package app.classical3;

public abstract class FeatureFlagsA {
    public static boolean isEnabled() {
        return true;
    }
}
