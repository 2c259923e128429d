/*
 * isEnabled ignores all input and state and always returns true.
 */
package app.classical4;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
