package app.fullscreen

import androidx.paging.LoadState
import app.paging.CombinedStates

/**
 * True when refresh, append or prepend is LoadState.Error; refresh is checked first.
 */
fun hasError(states: CombinedStates): Boolean {
    val errorState = when {
        states.refreshState() as? LoadState.Error != null -> states.refreshState() as LoadState.Error
        states.appendState() as? LoadState.Error != null -> states.appendState() as LoadState.Error
        else -> states.prependState() as? LoadState.Error
    }
    return errorState != null
}
