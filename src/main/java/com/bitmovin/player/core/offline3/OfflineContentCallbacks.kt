/*
 * Bundles an optional resource identifier callback with the DRM callbacks into one Parcelable.
 * Writing puts the identifier callback first and the DRM callbacks inline after it. The creator
 * reads them back in that same order, so the two methods must change together.
 */
package com.bitmovin.player.core.offline3

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.api.offline.ResourceIdentifierCallback

internal data class OfflineContentCallbacks(
    val resourceIdentifierCallback: ResourceIdentifierCallback?,
    val drmCallbacks: DrmCallbacks,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records a null marker when the callback is null, and readParcelable
        // later turns that marker back into null.
        out.writeParcelable(resourceIdentifierCallback, flags)
        drmCallbacks.writeToParcel(out, flags)
    }

    internal class OfflineContentCallbacksCreator : Parcelable.Creator<OfflineContentCallbacks> {

        override fun createFromParcel(source: Parcel): OfflineContentCallbacks {
            // Resolves the stored callback's class through this class's class loader.
            val resourceIdentifierCallback = source.readParcelable<ResourceIdentifierCallback?>(
                OfflineContentCallbacks::class.java.getClassLoader()
            )
            val drmCallbacks = DrmCallbacks.CREATOR.createFromParcel(
                source
            )
            return OfflineContentCallbacks(
                resourceIdentifierCallback,
                drmCallbacks
            )
        }

        override fun newArray(size: Int): Array<OfflineContentCallbacks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfflineContentCallbacks> = OfflineContentCallbacksCreator()
    }
}
