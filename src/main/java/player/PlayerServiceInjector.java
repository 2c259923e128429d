/*
 * Contract through which an injector fills a PlayerService's dependencies.
 */
package player;

import nl.obleria.npo.presentation.player.PlayerService;

public interface PlayerServiceInjector {

    void injectPlayerService(PlayerService instance);

}
