/*
 * Holds the fields shared by every offline option entry kind and checks the settable action
 * against the entry's state, which is fixed at construction.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.deficiency.exception.IllegalOperationException
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.google.android.exoplayer2.offline.StreamKey

internal abstract class OfflineOptionEntryBase(
    override val id: String?,
    override val bitrate: Int,
    override val mimeType: String?,
    override val codecs: String?,
    override val language: String?,
    override val streamKey: StreamKey,
    override val state: OfflineOptionEntryState,
) : StreamKeyedOptionEntry {

    override var action: OfflineOptionEntryAction? = null
        @Throws(IllegalOperationException::class)
        set(value) {
            // Null clears the action without any state check.
            value ?: run {
                field = null
                return
            }

            // A rejected value throws here, so the previous action stays in place.
            checkActionValid(state, value)
            field = value
        }
}
