package app.player3;

import nl.telmelia.player.library.domain.common.model.PlayerListener;

/**
 * getCurrentPosition takes no unit, unlike NPOPlayer's time-unit position getters.
 */
public interface PlaybackObserver {

    void addListener(PlayerListener listener);

    double getCurrentPosition();

    void removeListener(PlayerListener listener);
}
