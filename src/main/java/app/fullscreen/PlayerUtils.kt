package app.fullscreen

import android.content.Context
import app.resources.DrawableResIds
import app.resources.StringIds
import app.player3.NPOPlayer
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItemType
import java.util.concurrent.TimeUnit

/** The source's length; for a live stream, the player's time at its live edge. */
val NPOPlayer.endSeconds get() = getDuration(TimeUnit.SECONDS)
/** How far a live stream plays behind its live edge (0 or less); 0 on demand. */
val NPOPlayer.timeShiftSeconds get() = getTimeShift(TimeUnit.SECONDS)
/** How far back a live stream can be shifted (0 or less); 0 on demand. */
val NPOPlayer.maxTimeShiftSeconds get() = getMaxTimeShift(TimeUnit.SECONDS)
val NPOPlayer.positionSeconds get() = getPosition(TimeUnit.SECONDS)

val NPOPlayer.isLiveStream get() = isLive
/**
 * True only for live streams played less than 8 seconds behind the live edge: -5 counts, -10 does
 * not.
 */
val NPOPlayer.isNearLive get() = timeShiftSeconds > -8 && isLiveStream

/** True for a live stream that plays at its live edge. */
val NPOPlayer.isAtLiveEdge get() = timeShiftSeconds >= 0.0 && isLiveStream

/**
 * Every branch uses Type.GoToFeed; only the text and icon differ. A null or unlisted type gets the
 * generic feed button.
 */
fun createPlayerButton(context: Context, type: PlayerItemType?): PlayerButton {
    return when (type) {
        PlayerItemType.PROGRAM_EPISODE,
        PlayerItemType.PROGRAM_FRAGMENT,
        -> PlayerButton(
                label = context.getString(StringIds.goToProgram),
                icon = DrawableResIds.programIcon,
                type = PlayerButton.Type.GoToFeed
            )
        PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE,
        -> PlayerButton(
                label = context.getString(StringIds.goToPlaylist),
                icon = DrawableResIds.playlistIcon,
                type = PlayerButton.Type.GoToFeed
            )
        PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE,
        -> PlayerButton(
                label = context.getString(StringIds.goToConcert),
                icon = DrawableResIds.concertIcon,
                type = PlayerButton.Type.GoToFeed
            )
        else -> PlayerButton(
                label = context.getString(StringIds.goToFeed),
                icon = DrawableResIds.feedIcon,
                type = PlayerButton.Type.GoToFeed
            )
    }
}
