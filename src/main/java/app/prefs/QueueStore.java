package app.prefs;

import java.util.List;
import java.util.Set;

import nl.obleria.npo.domain.model.PlayerItem;

import app.callbacks.VoidCallback;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.state.Flow;

/**
 * A queue can be replaced either from a Set or from a List together with a current id.
 */
public interface QueueStore {
    public abstract void setQueueSet(Set queue);

    public abstract void setQueueList(List queue, String currentId);

    public abstract void clearQueue();

    public abstract Flow currentQueueFlow();

    public abstract MutableStateFlow queueSizeFlow();

    public abstract Flow queueIdsFlow();

    public abstract void addToQueue(PlayerItem playerItem, boolean atFront);

    public abstract boolean isQueued(PlayerItem playerItem);

    abstract class QueueDefaults {
        // Default-argument bridge: bit 2 of the mask means atFront was omitted and defaults to false.
        public static void addToQueue(QueueStore store, PlayerItem playerItem, boolean atFront, int mask, Object unused) {
            // A non-null trailing argument marks a super call with default arguments, which this
            // bridge rejects by throwing.
            if (unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addToQueue");
            }
            if ((mask & 2) != 0) {
                atFront = false;
            }
            // The call goes through the interface, so the implementation's addToQueue receives the
            // already resolved atFront value.
            store.addToQueue(playerItem, atFront);
        }
    }

    public abstract void moveQueueItem(int fromIndex, int toIndex);

    public abstract Flow queueFlow();

    public abstract void replaceQueueItem(PlayerItem playerItem, VoidCallback onReplaced, VoidCallback onCleared);

    public abstract void setQueueIndex(int index);

    public abstract void removeFromQueue(PlayerItem playerItem);
}
