/*
 * Contract through which an injector fills a PlayerControlFragment's dependencies.
 */
package player;

import nl.obleria.npo.presentation.player.PlayerControlFragment;

public interface PlayerControlInjector {

    void injectPlayerControl(PlayerControlFragment instance);

}
