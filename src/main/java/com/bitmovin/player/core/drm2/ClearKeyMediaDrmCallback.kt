/*
 * Answers ClearKey key requests without any network call by returning a prebuilt license JSON,
 * with its key-ID placeholder replaced by the ID each request asks for; provisioning is not
 * supported.
 */
package com.bitmovin.player.core.drm2

import com.bitmovin.player.api.drm.ClearKeyConfig
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import java.util.UUID

internal class ClearKeyMediaDrmCallback(clearKeyConfig: ClearKeyConfig) : MediaDrmCallback {

    /**
     * Serialized once at construction, so each request only swaps in its own key ID, and entries
     * lacking a key ID take whichever ID that request names.
     */
    private val clearKeyJson =
        clearKeyConfig.toClearKeyJson("{{BIT-PLACEHOLDER}}").toString()

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        return clearKeyJson
            .replace("{{BIT-PLACEHOLDER}}", request.extractKid())
            .toByteArray()
    }

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        throw UnsupportedOperationException()
    }
}
