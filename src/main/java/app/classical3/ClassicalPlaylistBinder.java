package app.classical3;

import nl.obleria.npo.presentation.classical.playlist.detail.ClassicalPlaylistDetailFragment;

/**
 * Single method that receives a ClassicalPlaylistDetailFragment to bind.
 */
public interface ClassicalPlaylistBinder {
    public abstract void bind(ClassicalPlaylistDetailFragment classicalPlaylistDetailFragment);
}
