/*
 * Reports a feature flag that is hard-coded to be enabled.
 */
package app.messages.ui;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
