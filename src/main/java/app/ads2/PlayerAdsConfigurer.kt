/*
 * Configures Bitmovin advertising for one player: construction replaces the player's advertising
 * config so every IMA ads manager passed to the rendering callback gets an AdEventForwarder, and
 * schedulePreRollAd queues an IMA pre-roll by URL.
 */
package app.ads2

import app.ads.AdScheduler
import app.switchmap.PlayerWrapper
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.google.ads.interactivemedia.v3.api.AdsManager
import kotlin.jvm.internal.Ref

class PlayerAdsConfigurer(
    private val player: Player,
    eventHandler: PlayerWrapper,
    clearRules: Boolean
) : AdScheduler {

    override fun schedulePreRollAd(adUrl: String) {
        val adItem = AdItem("pre", AdSource(AdSourceType.Ima, adUrl))
        player.scheduleAd(adItem)
    }

    init {
        val listener = eventHandler
        // clearRules picks a null schedule over an empty list.
        player.config.advertisingConfig = AdvertisingConfig(
            imaAdsRenderingSettingsConfigurator = { adsRenderingSettings ->
                registerAdListener(listener, adsRenderingSettings)
            },
            schedule = if (clearRules) null else emptyList()
        )
    }

    private fun registerAdListener(eventHandler: PlayerWrapper, adManager: AdsManager) {
        // Fresh references for each registration keep counts from being shared across ads
        // managers.
        val position = Ref.IntRef()
        val count = Ref.IntRef()

        adManager.addAdEventListener(AdEventForwarder(eventHandler, position, count))
    }
}
