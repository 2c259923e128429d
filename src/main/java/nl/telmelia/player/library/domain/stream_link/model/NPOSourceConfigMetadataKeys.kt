/*
 * Gathers fixed string keys for source metadata entries, so writers and readers of those entries
 * can share one spelling of each key.
 */
package nl.telmelia.player.library.domain.stream_link.model

object NPOSourceConfigMetadataKeys {
    /**
     * The first four values start with "Source " and contain spaces, so lookups must use these
     * constants rather than retyped text.
     */
    const val METADATA_KEY_AV_TYPE = "Source AVType"
    const val METADATA_KEY_AUTOPLAY = "Source autoplay"
    const val METADATA_KEY_IS_LIVE = "Source isLivestream"
    const val METADATA_KEY_UNIQUE_ID = "Source uniqueId"
    const val METADATA_KEY_STREAMLINK_ENVIRONMENT = "env"
    const val METADATA_KEY_NPO_TAG_SESSION = "npoTagSession"
    const val METADATA_KEY_DRM_EXPIRATION_SECONDS = "drmExpirationInSeconds"

    const val METADATA_KEY_STREAMLINK_JWT = "jwt"
    const val METADATA_KEY_STREAMLINK_JSON = "streamLinkAsJsonString"
}
