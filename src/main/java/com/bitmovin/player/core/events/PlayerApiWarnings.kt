/*
 * Emits IncorrectApiUsage player warnings whose English messages are built inline rather than
 * resolved through ErrorMessageResolver. For the no-session case, the caller names the API.
 */
package com.bitmovin.player.core.events

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.eventemitter.PlayerEventEmitter

internal fun PlayerEventEmitter.warnNoActiveSession(apiName: String) {
    val incorrectApiUsage = PlayerWarningCode.IncorrectApiUsage
    // For example, apiName "pause" gives "There is no active playback session, therefore pause has
    // no effect."
    val warningMessage = "There is no active playback session, therefore $apiName has no effect."
    emit(PlayerEvent.Warning(incorrectApiUsage, warningMessage))
}

internal fun PlayerEventEmitter.warnSeekOnVodOnly() {
    emit(
        PlayerEvent.Warning(
            code = PlayerWarningCode.IncorrectApiUsage,
            message = "Seeking is only allowed in VoD sources.",
        ),
    )
}
