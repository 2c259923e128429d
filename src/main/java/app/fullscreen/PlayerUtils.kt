package app.fullscreen

import android.content.Context
import app.resources.DrawableResIds
import app.resources.StringIds
import app.player3.Player2
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItemType
import java.util.concurrent.TimeUnit

val Player2.startSeconds get() = getDuration(TimeUnit.SECONDS)
val Player2.endSeconds get() = getRemaining(TimeUnit.SECONDS)
val Player2.durationSeconds get() = getBufferedPosition(TimeUnit.SECONDS)
val Player2.positionSeconds get() = getPosition(TimeUnit.SECONDS)

val Player2.isLiveStream get() = isLive()
/**
 * True only for live streams whose position is above -8 seconds: -5 counts, -10 does not.
 */
val Player2.isNearLive get() = positionSeconds > -8 && isLiveStream

/**
 * Every branch uses Type.GoToFeed; only the text and icon differ. A null or unlisted type gets the
 * generic feed button.
 */
fun createPlayerButton(context: Context, type: PlayerItemType?): PlayerButton {
    return when (type) {
        PlayerItemType.PROGRAM_EPISODE,
        PlayerItemType.PROGRAM_FRAGMENT,
        -> PlayerButton(
                itemText = context.getString(StringIds.goToProgram),
                drawableId = DrawableResIds.programIcon,
                itemType = PlayerButton.Type.GoToFeed
            )
        PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE,
        -> PlayerButton(
                itemText = context.getString(StringIds.goToPlaylist),
                drawableId = DrawableResIds.playlistIcon,
                itemType = PlayerButton.Type.GoToFeed
            )
        PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE,
        -> PlayerButton(
                itemText = context.getString(StringIds.goToConcert),
                drawableId = DrawableResIds.concertIcon,
                itemType = PlayerButton.Type.GoToFeed
            )
        else -> PlayerButton(
                itemText = context.getString(StringIds.goToFeed),
                drawableId = DrawableResIds.feedIcon,
                itemType = PlayerButton.Type.GoToFeed
            )
    }
}
