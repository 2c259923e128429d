// Stand-in for the player vendor's analytics API (not served by any registry), written from how
// this project calls it: the analytics licence key and the metadata of a source. It sends nothing.
package com.bitmovin.analytics.api

class AnalyticsConfig(val licenseKey: String)

class SourceMetadata(
    val title: String? = null,
    val videoId: String? = null,
    val cdnProvider: String? = null,
)
