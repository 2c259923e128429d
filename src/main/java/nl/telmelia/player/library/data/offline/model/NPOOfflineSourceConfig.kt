package nl.telmelia.player.library.data.offline.model

import com.bitmovin.player.api.offline.OfflineSourceConfig
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

/**
 * A downloaded source: the config it was downloaded from, played from the offline source config
 * that points at the files on the device.
 */
class NPOOfflineSourceConfig(
    npoSourceConfig: NPOSourceConfig,
    val offlineSourceConfig: OfflineSourceConfig,
) : NPOSourceConfig by npoSourceConfig {
    override val isOfflineSource: Boolean
        get() = true
}
