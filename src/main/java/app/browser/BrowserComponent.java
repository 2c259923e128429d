/*
 * Declares an injector that fills the dependencies of a BrowserActivity.
 */
package app.browser;

import nl.obleria.npo.presentation.browser.BrowserActivity;

public interface BrowserComponent {
    void inject(BrowserActivity browser);
}
