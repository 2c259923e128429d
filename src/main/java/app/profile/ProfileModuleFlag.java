/*
 * Reports the profile module as enabled, since isEnabled always returns true.
 */
package app.profile;

public abstract class ProfileModuleFlag {
    public static boolean isEnabled() {
        return true;
    }
}
