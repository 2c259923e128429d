/*
 * Offline player items: add, remove or clear by PlayerItem, and replace the whole set through two
 * separate List setters. All items are observable as a Flow of OfflinePlayerItem. offlineHelper
 * returns an OfflineContentHelper for one item.
 */
package app.prefs;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import nl.obleria.npo.domain.model.OfflinePlayerItem;
import nl.obleria.npo.domain.model.PlayerItem;
import nl.obleria.npo.domain.util.OfflineContentHelper;

public interface OfflineStore {
    /**
     * fetchOffline and loadOffline take a Continuation and return Object, the Kotlin
     * suspend-function shape, so Java callers must supply the continuation.
     */
    public abstract Object fetchOffline(String key, Continuation<? super OfflinePlayerItem> continuation);

    public abstract void removeOffline(PlayerItem playerItem);

    public abstract void clearOffline();

    public abstract void setOfflineItems(List<PlayerItem> items);

    public abstract Object loadOffline(PlayerItem playerItem, Continuation<? super Boolean> continuation);

    public abstract void addOffline(PlayerItem playerItem);

    public abstract void setOfflineList(List<PlayerItem> items);

    public abstract Flow<List<OfflinePlayerItem>> offlineFlow();

    public abstract OfflineContentHelper offlineHelper(PlayerItem playerItem);
}
