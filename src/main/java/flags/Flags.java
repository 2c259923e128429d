/*
 * isEnabled has no condition and returns true on every call.
 */
package flags;

public abstract class Flags {
    public static boolean isEnabled() {
        return true;
    }
}
