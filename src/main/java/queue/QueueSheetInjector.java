package queue;

import nl.obleria.npo.presentation.player.queue.PlayerQueueFragment;

/**
 * Implemented by the generated component. Hilt_PlayerQueueFragment casts its component to this and
 * calls it once.
 */
public interface QueueSheetInjector {
    void injectPlayerQueueFragment(PlayerQueueFragment playerQueueFragment);
}
