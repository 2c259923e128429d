/*
 * Injects dependencies into a FullscreenImageActivity instance.
 */
package app.fullscreen;

import nl.obleria.npo.presentation.util.FullscreenImageActivity;

public interface FullscreenImageInjector {

    void injectFullscreenImageActivity(FullscreenImageActivity activity);
}
