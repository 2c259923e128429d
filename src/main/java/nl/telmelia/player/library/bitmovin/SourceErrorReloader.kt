/*
 * On a source error with one of four codes, reloads the current source config with autoplay on and
 * the DRM check skipped. No reload starts while another load is already in progress.
 */
package nl.telmelia.player.library.bitmovin

import kotlinx.coroutines.launch
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import java.util.concurrent.TimeUnit
import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

internal class SourceErrorReloader(
    private val bitmovin: NPOPlayerBitmovin
) : (SourceEvent.Error) -> Unit {

    override fun invoke(error: SourceEvent.Error) {
        val shouldAutoReload = when (error.code) {
            SourceErrorCode.General,
            SourceErrorCode.DrmGeneral,
            SourceErrorCode.DrmRequestFailed,
            SourceErrorCode.DrmKeyExpired -> true
            else -> false
        }

        // getSourceConfig is called only for reloadable codes. If it returns null, the error is
        // ignored.
        val newConfig = if (shouldAutoReload) bitmovin.getSourceConfig() else null
        if (shouldAutoReload && newConfig != null) {
            if (!bitmovin.loadInProgress) {
                // The flag is set before the coroutine launches, so a repeated error that arrives
                // meanwhile starts no second reload.
                bitmovin.loadInProgress = true
                // For live streams the override stores the current position; for other streams it
                // stores the total duration. Both values are in seconds and are captured before
                // the reload.
                bitmovin.durationOverrideSeconds =
                    if (newConfig.isLiveStream == true) {
                        bitmovin.getPosition(TimeUnit.SECONDS)
                    } else {
                        bitmovin.getDuration(TimeUnit.SECONDS)
                    }
                bitmovin.externalScope.launch {
                    bitmovin.applyDrmAndLoad(newConfig, autoPlay = true, skipDrmCheck = true)
                }
            }
        }
    }
}
