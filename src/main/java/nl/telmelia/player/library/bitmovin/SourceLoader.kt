/*
 * Loads one NPOSourceConfig into the Bitmovin player behind NPOPlayerBitmovin. Any active session
 * is first stopped through PlaybackStopAction, wrapped in NullSafety.runOrUnitOnError, and then
 * cleared. For a live stream with the cast workaround on, a new BitmovinEventBinder becomes the
 * active session, and its start position and playing signal depend on cast state. Otherwise no
 * session is created and autoplay hangs on the next Loaded event. After this, the source is
 * created with analytics metadata and loaded, and any pre-roll ad URL goes to the ad manager last.
 */
package nl.telmelia.player.library.bitmovin

import app.player.CastManagerHolder
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.api.analytics.create
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import bitmovin.listeners.BitmovinEventBinder
import nl.telmelia.player.library.cast.PlaybackStopAction
import nl.telmelia.player.library.cast.SourceLoadedHandler
import nl.telmelia.player.library.domain.analytics.extention.getCdnProvider
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin
import player.source.toSourceConfig
import app.time.NullSafety

internal class SourceLoader(
    private val player: NPOPlayerBitmovin,
    private val sourceConfig: NPOSourceConfig
) {

    suspend fun load() {
        // The flag is nullable, so only an explicit true turns the workaround on and null counts
        // as off.
        val isWorkaroundEnabled = (player.npoPlayerConfig.applyLivestreamCastWorkAround == true)

        // Live streams get a fresh event binder when the cast workaround is enabled
        if (isWorkaroundEnabled && sourceConfig.isLiveStream == true) {
            // The previous session is stopped before the new binder takes its place.
            player.activeSession?.let { NullSafety.runOrUnitOnError(PlaybackStopAction(it)) }
            player.activeSession = null

            val eventBinder = BitmovinEventBinder(player, player.context.applicationContext)
            player.activeSession = eventBinder

            if (CastManagerHolder.isCastEnabled()) {
                // While casting, the binder starts at the configured start offset; without cast,
                // the else branch starts it at 0.0.
                eventBinder.playbackPosition = sourceConfig.startOffset

                if (player.sourceConfig != null) {

                    val shouldEmitPlayingEventNextPlayReceived =
                        CastManagerHolder.isCastEnabled() && player.sourceConfig != null

                    // When the player already held a source, playing is deferred:
                    // SourceLoadedHandler gets the binder and this config on the next Loaded
                    // event.
                    player.player.next(
                        SourceEvent.Loaded::class,
                        SourceLoadedHandler(
                            shouldEmitPlayingEventNextPlayReceived,
                            eventBinder,
                            sourceConfig
                        )
                    )
                } else {
                    // When the player held no earlier source, the binder signals playing at once,
                    // before the load below.
                    eventBinder.emitPlaying()
                }
            } else {
                eventBinder.playbackPosition = 0.0
            }
        } else {
            // This is the same teardown as above, but no new session is made, so activeSession
            // stays null here.
            player.activeSession?.let { NullSafety.runOrUnitOnError(PlaybackStopAction(it)) }
            player.activeSession = null

            if (sourceConfig.autoPlay) {
                // This is registered before the load below, so the handler is already in place
                // when Loaded fires.
                player.player.next(
                    SourceEvent.Loaded::class,
                    LoadedEventHandler(player)
                )
            }
        }

        with(player.player) {
            val metadata = with(sourceConfig) {
                // The analytics metadata holds the title, the uniqueId and the CDN provider that
                // getCdnProvider derives from streamUrl.
                SourceMetadata(
                    title,
                    uniqueId,
                    streamUrl.getCdnProvider(),
                )
            }

            // Source.create is the analytics extension imported above; it pairs the converted
            // source config with the metadata.
            load(Source.create(sourceConfig.toSourceConfig(), metadata))
        }

        // Only a non-null pre-roll URL is dispatched, and only after load has been called.
        sourceConfig.preRollAdUrl?.let { player.adManager.dispatchAdUrl(it) }
    }
}
