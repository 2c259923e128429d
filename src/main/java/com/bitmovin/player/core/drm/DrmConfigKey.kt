package com.bitmovin.player.core.drm

import java.util.UUID

/**
 * An id for comparing [DrmConfig]s.
 */
internal data class DrmConfigKey(
    val uuid: UUID,
    val licenseUrl: String?,
    val shouldKeepDrmSessionsAlive: Boolean,
)
