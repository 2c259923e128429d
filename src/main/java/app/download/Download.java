package app.download;

import nl.telmelia.player.library.domain.player.model.NPOSourceConfig;

import app.state.ConfigState;

/**
 * Download handle exposing its state and offline source, with delete and release.
 */
public interface Download {
    public abstract void delete();

    public abstract ConfigState getDownloadState();

    public abstract NPOSourceConfig getOfflineSource();

    public abstract void release();
}
