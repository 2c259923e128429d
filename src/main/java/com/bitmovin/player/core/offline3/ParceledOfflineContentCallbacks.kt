/*
 * Holds the parcel bytes of an OfflineContentCallbacks as a serializable value, so callbacks that
 * exist only as Parcelables can be embedded in the JSON surrogate.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.util.ParcelUtil

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized body of the parcelable version of an [OfflineContentCallbacks] object.
 */
@JvmInline
@Serializable
@SerialName("com.bitmovin.player.offline.persistence.ParceledOfflineContentCallbacks")
internal value class ParceledOfflineContentCallbacks(
    val data: ByteArray,
) {

    companion object {

        /**
         * Marshals through the callbacks' writeToParcel, so the creator used to unmarshal must
         * read in the same order.
         */
        fun marshall(offlineContentCallbacks: OfflineContentCallbacks) =
            ParceledOfflineContentCallbacks(ParcelUtil.marshall(offlineContentCallbacks))
    }
}
