/*
 * Feature check whose isEnabled is hard-wired to return true.
 */
package classical;

public abstract class ClassicalFeatureEnabled {

    public static boolean isEnabled() {
        return true;
    }
}
