/*
 * Parcels the two optional Widevine preparation callbacks through CallbackParceler, the message
 * callback first and the license callback second. The creator reads them back in the same order
 * and casts each result to its callback type. Swapping the order on either side would put each
 * callback in the wrong slot or fail the cast.
 */
package com.bitmovin.player.core.offline3

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.api.drm.PrepareLicenseCallback
import com.bitmovin.player.api.drm.PrepareMessageCallback
import com.bitmovin.player.core.parceler.CallbackParceler

internal data class WidevineCallbacks(
    val prepareMessageCallback: PrepareMessageCallback?,
    val prepareLicenseCallback: PrepareLicenseCallback?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null callbacks are passed to CallbackParceler as they are, and how null is encoded is up to
     * it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        CallbackParceler.write(
            prepareMessageCallback,
            out,
            flags,
        )
        CallbackParceler.write(
            prepareLicenseCallback,
            out,
            flags,
        )
    }

    internal class WidevineCallbacksCreator : Parcelable.Creator<WidevineCallbacks> {

        override fun createFromParcel(source: Parcel): WidevineCallbacks {
            return WidevineCallbacks(
                CallbackParceler.create(
                    source,
                ) as PrepareMessageCallback?,
                CallbackParceler.create(
                    source,
                ) as PrepareLicenseCallback?,
            )
        }

        override fun newArray(size: Int): Array<WidevineCallbacks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WidevineCallbacks> = WidevineCallbacksCreator()
    }
}
