/*
 * Maps theme channel slugs to enum entries. It gives six genre channels a display order and flags
 * four city channels.
 */
package nl.obleria.npo.domain.model

enum class ThemeChannelType(val slug: String) {
    Afro("funx-afro"),
    Amsterdam("npo-funx-amsterdam"),
    Arab("npo-funx-arab"),
    DenHaag("npo-funx-denhaag"),
    Fissa("npo-funx-fissa"),
    Hiphop("npo-funx-hiphop"),
    Latin("npo-funx-latin"),
    Rotterdam("npo-funx-rotterdam"),
    SlowJamz("npo-funx-slowjamz"),
    Utrecht("npo-funx-utrecht"),
    Unknown("")
    ;

    /**
     * Only six entries get an order, from 0 to 5. City channels and Unknown return null.
     */
    val order: Int?
        get() = when (this) {
            Fissa -> 0
            Hiphop -> 1
            Afro -> 2
            Latin -> 3
            SlowJamz -> 4
            Arab -> 5
            else -> null
        }

    val isCityChannel: Boolean
        get() = when (this) {
            Amsterdam -> true
            Rotterdam -> true
            DenHaag -> true
            Utrecht -> true
            else -> false
        }

    companion object {
        /**
         * Searches entries linearly by exact slug. Any unmatched slug, such as "npo-funx-ghent",
         * yields Unknown.
         */
        fun getBySlug(slug: String): ThemeChannelType {
            return entries.firstOrNull { themeChannelType ->
                themeChannelType.slug == slug
            } ?: Unknown
        }
    }
}
