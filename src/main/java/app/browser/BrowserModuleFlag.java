/*
 * Reports the browser module as enabled, since isEnabled always returns true.
 */
package app.browser;

public abstract class BrowserModuleFlag {
    public static boolean isEnabled() {
        return true;
    }
}
