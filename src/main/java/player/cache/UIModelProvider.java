/*
 * Exposes a UIModel; getData takes a Continuation, so Kotlin callers see it as suspending.
 */
package player.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nl.telmelia.player.library.domain.player.ui.model.UIModel;

public interface UIModelProvider {

    UIModel getUiModel();

    Object getData(Continuation<? super Unit> $completion);
}
