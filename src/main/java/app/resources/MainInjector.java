/*
 * Declares one method, inject, which takes the MainActivity to act on; the interface holds no
 * state.
 */
package app.resources;

import nl.obleria.npo.presentation.MainActivity;

public interface MainInjector {
    void inject(MainActivity target);
}
