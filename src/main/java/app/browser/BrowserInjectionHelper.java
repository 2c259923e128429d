/*
 * Assigns a DownloadNotifier straight into a BrowserActivity's browserHelper field as its member
 * injection step.
 */
package app.browser;

import nl.obleria.npo.presentation.browser.BrowserActivity;

public abstract class BrowserInjectionHelper {
    public static void injectPresenter(BrowserActivity browser, DownloadNotifier browserHelper) {
        browser.browserHelper = browserHelper;
    }
}
