package app.classical3;

import nl.obleria.npo.presentation.classical.playlist.detail.ClassicalPlaylistDetailFragment;

/**
 * Implemented by the generated component; the fragment's Hilt base calls it once, on the first attach.
 */
public interface ClassicalPlaylistDetailInjector {
    public abstract void injectClassicalPlaylistDetailFragment(ClassicalPlaylistDetailFragment classicalPlaylistDetailFragment);
}
