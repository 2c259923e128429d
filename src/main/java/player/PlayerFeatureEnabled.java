/*
 * Feature check for the player whose isEnabled is hard-wired to return true.
 */
package player;

public abstract class PlayerFeatureEnabled {

    public static boolean isEnabled() {
        return true;
    }
}
