/*
 * Injects a MoreOptionsFragment; HiltFragment.injectFragment calls it on the fragment component.
 */
package fragment.base;

import nl.obleria.npo.presentation.player.more.MoreOptionsFragment;

public interface MoreOptionsInjector {
    void injectMoreOptions(MoreOptionsFragment fragment);
}
