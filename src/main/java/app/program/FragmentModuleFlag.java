/*
 * Reports this fragment module as enabled, since isEnabled always returns true.
 */
package app.program;

public abstract class FragmentModuleFlag {
    public static boolean isEnabled() {
        return true;
    }
}
