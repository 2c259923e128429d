package app.prefs;

import java.util.List;

import nl.obleria.npo.domain.model.PlayerItem;
import nl.obleria.npo.domain.util.OfflineContentHelper;

import app.coroutines.Continuation;
import app.state.Flow;

/**
 * Offline PlayerItems: fetchOffline takes a String key and loadOffline takes a PlayerItem. Both
 * complete through a Continuation and return Object.
 */
public interface OfflineStore {
    public abstract Object fetchOffline(String key, Continuation continuation);

    public abstract void removeOffline(PlayerItem playerItem);

    public abstract void clearOffline();

    public abstract void setOfflineItems(List items);

    public abstract Object loadOffline(PlayerItem playerItem, Continuation continuation);

    public abstract void addOffline(PlayerItem playerItem);

    public abstract void setOfflineList(List items);

    public abstract Flow offlineFlow();

    public abstract OfflineContentHelper offlineHelper(PlayerItem playerItem);
}
