/*
 * Wraps player download actions as lambdas that UI code can hold and invoke later.
 */
package nl.obleria.npo.presentation.player

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.obleria.npo.domain.model.PlayerItem

internal class DownloadOrDeleteItemAction(private val model: PlayerViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        model.downloadOrDeleteItem(context)
    }
}

/**
 * Each call of the returned lambda launches a new coroutine in viewModelScope, which is cancelled
 * once the view model is cleared.
 */
fun downloadItemAction(model: PlayerViewModel, item: PlayerItem): () -> Unit = {
    model.viewModelScope.launch {
        downloadItem(model, item)
    }
}
