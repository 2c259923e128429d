package nl.obleria.npo.presentation.player

import android.content.Context

/**
 * Wraps the call as a no-argument callback, passing the given context rather than model.context.
 */
internal class DownloadOrDeleteItemAction(private val model: PlayerViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        model.downloadOrDeleteItem(context)
    }
}
