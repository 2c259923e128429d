package app.classical4;

import nl.obleria.npo.presentation.classical.playlist.overview.ClassicalPlaylistOverviewFragment;

/**
 * Receives the overview fragment once its overview has loaded.
 */
public interface ClassicalPlaylistOverviewListener {

    void onOverviewLoaded(ClassicalPlaylistOverviewFragment fragment);
}
