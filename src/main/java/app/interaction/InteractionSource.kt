/*
 * Sends Interaction events to collectors through one shared flow with no replay and 16 extra
 * buffer slots, dropping the oldest event when full. Because of this, tryEmit always succeeds and
 * emit2 never suspends.
 */
package app.interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class InteractionSource : InteractionSourceApi {
    private val interactions_ = MutableSharedFlow<Interaction>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val interactions: MutableSharedFlow<Interaction>
        get() = interactions_

    override fun tryEmit(interaction: Interaction) = interactions_.tryEmit(interaction)

    override suspend fun emit2(interaction: Interaction) {
        interactions_.emit(interaction)
    }

}
