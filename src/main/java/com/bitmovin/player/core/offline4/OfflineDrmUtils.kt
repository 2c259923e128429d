/*
 * Helpers for OfflineLicenseTask: a factory that builds a task with no-op callbacks, null-tolerant
 * accessors for android.util.Pair, lookups that follow a StreamKey's period, group and stream
 * indices into a DashManifest, and searches that return the first Format whose v field is
 * non-null. The searches nest: the DownloadHelper search walks the track group arrays for indices
 * 0 until u(), each array walks its groups, and each group walks its formats. The first hit in
 * that order wins, and null means no format matched anywhere.
 */
package com.bitmovin.player.core.offline4

import android.util.Pair
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Representation
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest

internal object OfflineDrmUtils {
    private val LOGGER = cq.b_2.i(OfflineLicenseTask::class.java)

    fun getLogger2() = LOGGER

    /**
     * Leaves deleteKeyIfNoContentIsDownloaded at its default of true and gives all three callbacks
     * empty bodies, so warnings and info raised during the update are dropped; no listener is
     * attached here.
     */
    @JvmStatic
    fun create(
        offlineContent: OfflineContent,
        userAgent: String,
        streamKeys: List<StreamKey>,
    ) = OfflineLicenseTask(
        offlineContent = offlineContent,
        userAgent = userAgent,
        streamKeys = streamKeys,
        sourceWarningCallback = { _, _ -> },
        sourceInfoCallback = { /* NO-OP */ },
        offlineWarningCallback = { _, _ -> },
    )

    /**
     * Yields null both when the pair itself is null and when its element is null, so callers
     * cannot tell the two cases apart.
     */
    fun <F, S> getFirst(pair: Pair<F, S>?): F? = pair?.first

    fun <F, S> getSecond(pair: Pair<F, S>?): S? = pair?.second

    fun getAdaptationSetId(
        manifest: DashManifest,
        streamKey: StreamKey,
    ): Int = manifest.getPeriod(streamKey.periodIndex).c[streamKey.groupIndex].b

    fun getRepresentation(
        manifest: DashManifest,
        streamKey: StreamKey,
    ): Representation = manifest.getPeriod(streamKey.periodIndex).c[streamKey.groupIndex]
        .c[streamKey.streamIndex]

    /**
     * Because map and mapNotNull are eager, every index is searched even after an earlier match;
     * firstOrNull then keeps the lowest index's result.
     */
    fun getFirstDrmFormatOfHelper(downloadHelper: DownloadHelper): Format? = (0..<downloadHelper.u())
        .map { downloadHelper.getTrackGroups(it) }
        .mapNotNull { getFirstDrmFormatOfTrackGroups(trackGroups = it) }
        .firstOrNull()

    fun getFirstDrmFormatOfTrackGroups(
        trackGroups: TrackGroupArray,
    ): Format? = (0..<trackGroups.h)
        .map { trackGroups.get(it) }
        .mapNotNull { getFirstDrmFormatOfTrackGroup(group = it) }
        .firstOrNull()

    fun getFirstDrmFormatOfTrackGroup(
        group: TrackGroup,
    ): Format? = (0..<group.h)
        .map { group.getFormat(it) }
        .firstOrNull { it.v != null }

    /**
     * Flattens the formats of all stream elements in element order, so a match in an earlier
     * element wins over later ones.
     */
    fun getFirstDrmFormatOfManifest(
        manifest: SsManifest,
    ): Format? = manifest.streamElements
        .flatMap { it.formats.asList() }
        .firstOrNull { it.v != null }
}
