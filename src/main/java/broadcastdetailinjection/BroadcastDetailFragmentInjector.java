package broadcastdetailinjection;

import nl.obleria.npo.presentation.program.broadcast.BroadcastDetailFragment;

/**
 * Implemented by the generated component. BroadcastDetailBaseFragment casts its component to this
 * and calls it once.
 */
public interface BroadcastDetailFragmentInjector {
    void injectBroadcastDetailFragment(BroadcastDetailFragment broadcastDetailFragment);
}
