/*
 * Stand-in for io.piano.analytics.Configuration of the Piano Analytics SDK (see PianoAnalytics.kt):
 * the collect domain, the site id and the visitor id type, set through its Builder.
 */
package io.piano.analytics

class Configuration private constructor(
    val collectDomain: String,
    val site: Int,
    val visitorIDType: VisitorIDType,
) {
    enum class VisitorIDType { UUID }

    class Builder {
        private var collectDomain = ""
        private var site = 0
        private var visitorIDType = VisitorIDType.UUID

        fun collectDomain(collectDomain: String) = apply { this.collectDomain = collectDomain }

        fun site(site: Int) = apply { this.site = site }

        fun visitorIDType(visitorIDType: VisitorIDType) = apply { this.visitorIDType = visitorIDType }

        fun build() = Configuration(collectDomain, site, visitorIDType)
    }
}
