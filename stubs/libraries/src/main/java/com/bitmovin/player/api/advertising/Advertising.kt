// Stand-in for the player vendor's advertising API (not served by any registry). Ads are not
// rebuilt: the stand-in player keeps the configuration and the scheduled items and plays no ad.
package com.bitmovin.player.api.advertising

import com.google.ads.interactivemedia.v3.api.AdsManager

enum class AdSourceType { Ima }

class AdSource(val type: AdSourceType, val tag: String)

class AdItem(val position: String, vararg val sources: AdSource)

class AdvertisingConfig(
    val imaAdsRenderingSettingsConfigurator: ((AdsManager) -> Unit)? = null,
    val schedule: List<AdItem>? = null,
)
