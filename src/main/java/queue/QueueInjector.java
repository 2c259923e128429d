package queue;

import nl.obleria.npo.presentation.player.queue.QueueFragment;

/**
 * Implemented by the generated component. QueueFragmentBase casts its component to this and calls
 * it once.
 */
public interface QueueInjector {
    void injectQueueFragment(QueueFragment queueFragment);
}
