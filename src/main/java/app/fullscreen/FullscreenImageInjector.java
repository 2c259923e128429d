package app.fullscreen;

import nl.obleria.npo.presentation.util.FullscreenImageActivity;

public interface FullscreenImageListener {

    void injectFullscreenImageActivity(FullscreenImageActivity activity);
}
