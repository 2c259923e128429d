/*
 * A downloaded item that can be deleted or released, exposes its DownloadEvent state as a
 * StateFlow and supplies an offline NPOSourceConfig.
 */
package app.download;

import nl.telmelia.player.library.domain.player.model.NPOSourceConfig;

import kotlinx.coroutines.flow.StateFlow;

public interface Download {
    public abstract void delete();

    public abstract StateFlow<DownloadEvent> getDownloadState();

    public abstract NPOSourceConfig getOfflineSource();

    public abstract void release();
}
