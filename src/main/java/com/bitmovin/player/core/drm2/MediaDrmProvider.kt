/*
 * Supplies ExoPlayer with a platform MediaDrm for a scheme UUID. For Widevine configs that name a
 * preferred security level, it tries to set that level before handing the instance out. A failure
 * to set the level only raises a warning, and the instance is still used.
 */
package com.bitmovin.player.core.drm2

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.core.events.DeficiencyService
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import util.PlayerLog
import java.util.UUID

internal class MediaDrmProvider(
    private val deficiencyService: DeficiencyService,
    private val drmConfig: DrmConfig,
) : ExoMediaDrm.Provider {

    // Instantiation errors are only logged here; a DummyExoMediaDrm is returned instead
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            // Throws UnsupportedDrmException when the device cannot create a MediaDrm for this
            // UUID, which sends control to the catch below.
            val mediaDrm = FrameworkMediaDrm.newInstance(uuid)
            if (drmConfig !is WidevineConfig) return mediaDrm

            // With no preferred level, the instance is returned without its security level being
            // changed.
            val preferredSecurityLevel = drmConfig.preferredSecurityLevel ?: return mediaDrm
            try {
                // Any exception here, such as the value being rejected, becomes the
                // DrmSecurityLevelEnforcementFailed warning carrying the requested level, and
                // execution still reaches the return below.
                mediaDrm.setPropertyString(SECURITY_LEVEL, preferredSecurityLevel)
            } catch (t: Exception) {
                deficiencyService.handleWarning(
                    SourceWarningCode.DrmSecurityLevelEnforcementFailed,
                    preferredSecurityLevel,
                )
            }

            return mediaDrm
        } catch (e: UnsupportedDrmException) {
            PlayerLog.error(TAG, "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
        }

        return DummyExoMediaDrm()
    }

    @Suppress("PrivateConstructorForStaticClass")
    private companion object {
        /**
         * Property name under which the preferred Widevine security level is written to the
         * MediaDrm.
         */
        const val SECURITY_LEVEL = "securityLevel"
        const val TAG = "Player"
    }
}
