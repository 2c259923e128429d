package player.cache;

import coroutines.Continuation;
import nl.telmelia.player.library.domain.player.ui.model.UIModel;

/**
 * Gives the UI model directly, and data through a continuation.
 */
public interface UIModelProvider {

    UIModel getUiModel();

    Object getData(Continuation $completion);
}
