/*
 * Declares one method, inject, which takes the SplashActivity to act on.
 */
package app.resources;

import nl.obleria.npo.presentation.SplashActivity;

public interface SplashInjector {
    void inject(SplashActivity target);
}
