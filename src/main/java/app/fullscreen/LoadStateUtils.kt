/*
 * Reports whether the refresh, append or prepend load state of a paged list is an error, checking
 * them in that order.
 */
package app.fullscreen

import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates

fun CombinedLoadStates.hasError(): Boolean {
    val errorState = when {
        refresh as? LoadState.Error != null -> refresh as LoadState.Error
        append as? LoadState.Error != null -> append as LoadState.Error
        else -> prepend as? LoadState.Error
    }
    return errorState != null
}
