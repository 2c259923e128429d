package nl.obleria.npo.presentation.player

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.PlayerItem

/**
 * Each call launches its own coroutine, cancelled when the view model is cleared.
 */
fun downloadItemAction(model: PlayerViewModel, item: PlayerItem): () -> Unit = {
    model.viewModelScope.launch {
        downloadItem(model, item)
    }
}
