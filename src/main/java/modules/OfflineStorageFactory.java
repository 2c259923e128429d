/*
 * Static provider that returns the repository held by the player library's offline content
 * singleton; it takes no arguments.
 */
package modules;

import nl.telmelia.player.library.NPOPlayerLibrary;
import offline.OfflineContentRepository;

/**
 * The player library's offline content repository.
 */
public final class OfflineStorageFactory {
    private OfflineStorageFactory() {
    }

    public static OfflineContentRepository provide() {
        return NPOPlayerLibrary.OfflineContentAccess.INSTANCE.repository();
    }
}
