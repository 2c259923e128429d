/*
 * Broadcasts string player events: sendEvent launches an emit on an IO scope, and playerFlow
 * exposes that same shared flow.
 */
package nl.obleria.npo.data.manager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.prefs.PlayerStore

class PlayerEventManagerImpl(private val ioDispatcher: CoroutineDispatcher) : PlayerStore {

    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * With no replay or buffer, emit waits for the current subscribers, and events sent with none
     * are dropped.
     */
    private val events = MutableSharedFlow<String>()

    override fun playerFlow(): SharedFlow<String> = events

    override fun sendEvent(event: String) {
        scope.launch {
            events.emit(event)
        }
    }
}
