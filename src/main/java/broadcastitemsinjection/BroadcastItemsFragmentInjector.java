package broadcastitemsinjection;

import nl.obleria.npo.presentation.program.broadcastitem.overview.BroadcastItemsFragment;

/**
 * Implemented by the generated component. BroadcastItemsBaseFragment casts its component to this
 * and calls it once.
 */
public interface BroadcastItemsFragmentInjector {
    void injectBroadcastItemsFragment(BroadcastItemsFragment broadcastItemsFragment);
}
