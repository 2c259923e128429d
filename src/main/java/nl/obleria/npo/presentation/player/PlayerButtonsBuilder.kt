/*
 * Turns one snapshot of player state from the button chain into the ordered list of controls for
 * the current item. The item type picks one of four layouts. Feature flags,
 * checkIfBuildFlavorChannelIsActive and the theme-channel count add or drop single buttons, while
 * favorites, the sleep-timer flag, speed and download state set labels, icons and active flags.
 * Every branch builds with listOfNotNull, so the result holds no nulls even though its type allows
 * them.
 */
package nl.obleria.npo.presentation.player

import app.extensions.isConfigFlagOne
import app.fullscreen.createPlayerButton
import kotlin.math.roundToInt
import nl.obleria.npo.domain.model.Downloaded
import nl.obleria.npo.domain.model.Downloading
import nl.obleria.npo.domain.model.NotDownloaded
import nl.obleria.npo.domain.model.PlayerButton
import nl.obleria.npo.domain.model.PlayerItem
import nl.obleria.npo.domain.model.PlayerItemDownloadState
import nl.obleria.npo.domain.model.PlayerItemType
import app.resources.DrawableResIds
import app.resources.FeatureFlags
import app.resources.StringIds

/**
 * Each instance holds one value from every chain level, and a change at any level creates a new
 * builder.
 */
internal class PlayerButtonsBuilder(
        private val favorites: Set<String>,
        private val item: PlayerItem?,
        private val model: PlayerViewModel,
        private val sleepTimerActive: Boolean,
        private val speed: Float?,
        private val downloadState: PlayerItemDownloadState
) : (List<*>) -> List<PlayerButton?> {
    override fun invoke(it: List<*>): List<PlayerButton?> {
        // A null item has a null favoriteId, which no String in the set equals, so favorite is
        // false.
        val favorite = favorites.any { it == item?.favoriteId }
        // A null item type falls through to the else layout.
        return when (item?.itemType) {
            // Live audio: moreInfo, queue and sleep timer always appear, and the rest depend on
            // flags, the channel check or the theme-channel count. For example, an inactive
            // channel with one theme channel gives three buttons.
            PlayerItemType.LIVE_AUDIO -> listOfNotNull(
                    if (model.isVisualRadioShown && model.checkIfBuildFlavorChannelIsActive()) PlayerButton(model.context.getString(StringIds.visualRadio), DrawableResIds.visualRadio, PlayerButton.Type.VisualRadio) else null,
                    if (model.checkIfBuildFlavorChannelIsActive() && !FeatureFlags.isMessagingDisabled()) PlayerButton(model.context.getString(StringIds.message), DrawableResIds.message, PlayerButton.Type.Message) else null,
                    if (FeatureFlags.isNosEnabled() && model.checkIfBuildFlavorChannelIsActive()) {
                        // Nos takes the place of Played when both conditions hold, so at most one
                        // of the two is shown.
                        PlayerButton(model.context.getString(StringIds.nos), DrawableResIds.nos, PlayerButton.Type.Nos)
                    } else if (model.checkIfBuildFlavorChannelIsActive()) {
                        PlayerButton(model.context.getString(StringIds.played), DrawableResIds.played, PlayerButton.Type.Played)
                    } else null,
                    if (model.getObservableThemeChannels().value.size > 1) {
                        // With zero or one theme channel the button is left out.
                        PlayerButton(model.context.getString(StringIds.themeChannel), DrawableResIds.themeChannel, PlayerButton.Type.ThemeChannel)
                    } else null,
                    PlayerButton(model.context.getString(StringIds.moreInfo), DrawableResIds.moreInfo, PlayerButton.Type.MoreInfo),
                    PlayerButton(model.context.getString(StringIds.queue), DrawableResIds.queue, PlayerButton.Type.Queue),
                    PlayerButton(model.context.getString(StringIds.sleepTimer), DrawableResIds.sleepTimer, PlayerButton.Type.SleepTimer, sleepTimerActive)
            )

            // Live video: only Live is fixed, so the list holds one to three buttons.
            PlayerItemType.LIVE_VIDEO -> listOfNotNull(
                    PlayerButton(model.context.getString(StringIds.live), DrawableResIds.live, PlayerButton.Type.Live),
                    if (model.checkIfBuildFlavorChannelIsActive() && !FeatureFlags.isMessagingDisabled()) PlayerButton(model.context.getString(StringIds.message), DrawableResIds.message, PlayerButton.Type.Message) else null,
                    if (FeatureFlags.isNosEnabled() && model.checkIfBuildFlavorChannelIsActive()) {
                        PlayerButton(model.context.getString(StringIds.nos), DrawableResIds.nos, PlayerButton.Type.Nos)
                    } else if (model.checkIfBuildFlavorChannelIsActive()) {
                        PlayerButton(model.context.getString(StringIds.played), DrawableResIds.played, PlayerButton.Type.Played)
                    } else null
            )

            // Radio news: five fixed buttons, with no check of flags or channel state.
            PlayerItemType.RADIO_NEWS -> {
                // A null speed gives an empty label, while 1.5f gives "1.5" and 1f gives "1.0".
                val formattedSpeed = speed?.toString() ?: ""
                // Speed is marked active whenever it differs from 1f, which includes a null speed.
                listOfNotNull(
                        PlayerButton(model.context.getString(StringIds.live), DrawableResIds.live, PlayerButton.Type.Live),
                        PlayerButton(model.context.getString(StringIds.visualRadio), DrawableResIds.visualRadio, PlayerButton.Type.VisualRadio),
                        PlayerButton(model.context.getString(StringIds.queue), DrawableResIds.queue, PlayerButton.Type.Queue),
                        PlayerButton(model.context.getString(StringIds.speed), DrawableResIds.speed, PlayerButton.Type.Speed, speed != 1f, formattedSpeed),
                        PlayerButton(model.context.getString(StringIds.sleepTimer), DrawableResIds.sleepTimer, PlayerButton.Type.SleepTimer, sleepTimerActive)
                )
            }

            else -> {
                // For any other type, the download state picks the label, icon and active flag.
                // Only Downloaded is active, and states outside the three known ones reuse the
                // downloading icon with a default label.
                val (downloadLabel, downloadIcon, downloadActive) = when (downloadState) {
                    is NotDownloaded -> Triple(model.context.getString(StringIds.download), DrawableResIds.download, false)
                    is Downloaded -> Triple(model.context.getString(StringIds.downloaded), DrawableResIds.downloaded, true)
                    is Downloading -> Triple(model.context.getString(StringIds.downloading, downloadState.progress.roundToInt()), DrawableResIds.downloading, false)
                    else -> Triple(model.context.getString(StringIds.downloadDefault), DrawableResIds.downloading, false)
                }

                // The favorite icon and active flag both follow the favorite check above.
                val favoriteIcon = if (favorite) DrawableResIds.favoriteSelected else DrawableResIds.favorite
                val speedLabel = speed?.toString() ?: ""
                // The label rounds progress but this value truncates it: 42.7 shows 43 in the
                // label and passes 42 here. Any state other than Downloading passes 0.
                val progress = (downloadState as? Downloading)?.progress?.toInt() ?: 0
                // createPlayerButton at the end may add one more button for the item type, and any
                // null it returns is dropped.
                listOfNotNull(
                        if (model.context.isConfigFlagOne) {
                            // Live is offered here only when the context's isConfigFlagOne is
                            // true.
                            PlayerButton(model.context.getString(StringIds.live), DrawableResIds.live, PlayerButton.Type.Live)
                        } else null,
                        PlayerButton(downloadLabel, downloadIcon, PlayerButton.Type.Download, downloadActive, progress = progress),
                        PlayerButton(model.context.getString(StringIds.favorite), favoriteIcon, PlayerButton.Type.Favorite, favorite),
                        PlayerButton(model.context.getString(StringIds.queue), DrawableResIds.queue, PlayerButton.Type.Queue),
                        PlayerButton(model.context.getString(StringIds.moreInfo), DrawableResIds.moreInfo, PlayerButton.Type.MoreInfo),
                        PlayerButton(model.context.getString(StringIds.speed), DrawableResIds.speed, PlayerButton.Type.Speed, speed != 1f, speedLabel),
                        PlayerButton(model.context.getString(StringIds.sleepTimer), DrawableResIds.sleepTimer, PlayerButton.Type.SleepTimer, sleepTimerActive),
                        PlayerButton(model.context.getString(StringIds.share), DrawableResIds.share, PlayerButton.Type.Share),
                        createPlayerButton(model.context, item?.itemType)
                )
            }
        }
    }
}
