/*
 * Contract through which an injector fills a PlayerControlSheetFragment's dependencies.
 */
package player;

import nl.obleria.npo.presentation.player.PlayerControlSheetFragment;

public interface PlayerControlSheetInjector {

    void injectPlayerControlSheet(PlayerControlSheetFragment instance);

}
