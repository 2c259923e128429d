/*
 * Exposes queue state through three MutableStateFlows and one Flow, and changes it through add,
 * remove, move, replace, index and clear calls. QueueDefaults lets a caller omit addToQueue's
 * atFront flag.
 */
package app.prefs;

import java.util.List;
import java.util.Set;

import nl.obleria.npo.domain.model.PlayerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The queue: manually queued items, kept across starts, then the automatic queue, which a List
 * replaces together with its title.
 */
public interface QueueStore {
    /**
     * setQueueSet takes a Set, while setQueueList takes a List together with a title string.
     */
    public abstract void setQueueSet(Set<? extends PlayerItem> queue);

    public abstract void setQueueList(List<? extends PlayerItem> queue, String title);

    public abstract void clearQueue();

    public abstract MutableStateFlow<List<PlayerItem>> currentQueueFlow();

    public abstract MutableStateFlow<String> queueSizeFlow();

    public abstract MutableStateFlow<List<PlayerItem>> queueIdsFlow();

    public abstract void addToQueue(PlayerItem playerItem, boolean atFront);

    public abstract boolean isQueued(PlayerItem playerItem);

    abstract class QueueDefaults {
        // Default-argument bridge: bit 2 of the mask means atFront was omitted and defaults to false.
        public static void addToQueue(QueueStore store, PlayerItem playerItem, boolean atFront, int mask, Object unused) {
            // The last argument must be null; anything else throws UnsupportedOperationException
            // before the store is touched.
            if (unused != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addToQueue");
            }
            // Worked example: mask 2 with atFront true calls addToQueue(item, false). Mask 0 or 1
            // passes atFront through unchanged.
            if ((mask & 2) != 0) {
                atFront = false;
            }
            // The resolved flag goes to the abstract method, so implementations never see the
            // mask.
            store.addToQueue(playerItem, atFront);
        }
    }

    public abstract void moveQueueItem(int fromIndex, int toIndex);

    public abstract Flow<List<PlayerItem>> queueFlow();

    /**
     * replaceQueueItem receives two no-argument callbacks, onItemRemoved and onItemAdded,
     * alongside the item.
     */
    public abstract void replaceQueueItem(PlayerItem playerItem, Function0<Unit> onItemRemoved, Function0<Unit> onItemAdded);

    public abstract void setQueueIndex(int index);

    public abstract void removeFromQueue(PlayerItem playerItem);
}
