package app.classical4;

import nl.obleria.npo.presentation.classical.playlist.overview.ClassicalPlaylistOverviewFragment;

/**
 * Implemented by the generated component; the fragment's Hilt base calls it once, on the first attach.
 */
public interface ClassicalPlaylistOverviewInjector {

    void injectClassicalPlaylistOverviewFragment(ClassicalPlaylistOverviewFragment fragment);
}
