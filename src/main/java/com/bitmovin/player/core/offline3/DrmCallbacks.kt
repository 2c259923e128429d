/*
 * Wraps the Widevine DRM callbacks in a Parcelable so they can be written to a Parcel and rebuilt.
 * Writing hands off entirely to WidevineCallbacks, and the creator reads back through
 * WidevineCallbacks.CREATOR.
 */
package com.bitmovin.player.core.offline3

import android.os.Parcel
import android.os.Parcelable

internal data class DrmCallbacks(
    val widevine: WidevineCallbacks,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes no header or null marker of its own, so the parcel holds exactly the Widevine
        // callbacks' bytes and nothing else.
        widevine.writeToParcel(out, flags)
    }

    internal class DrmCallbacksCreator : Parcelable.Creator<DrmCallbacks> {

        override fun createFromParcel(source: Parcel): DrmCallbacks {
            val widevine = WidevineCallbacks.CREATOR.createFromParcel(
                source
            )
            return DrmCallbacks(widevine)
        }

        override fun newArray(size: Int): Array<DrmCallbacks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DrmCallbacks> = DrmCallbacksCreator()
    }
}
