/*
 * Chooses the download handler for a piece of offline content from its source type, and exposes
 * the list of offline parser factories. DASH, HLS and Smooth content all use
 * OfflineDownloadHandler and differ only in the StreamType passed. Progressive content gets
 * ProgressiveDownloadHandler, which takes no stream type. The object holds no state beyond the
 * fixed parser array.
 */
package com.bitmovin.player.core.offline5

import android.content.Context
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.adaptiveparser.DashParser
import com.bitmovin.player.core.adaptiveparser.HlsParser
import com.bitmovin.player.core.adaptiveparser.SmoothParser
import com.bitmovin.player.core.download.DownloadHandler
import com.bitmovin.player.core.download.OfflineDownloadHandler
import com.bitmovin.player.core.events.WarningCallback
import com.bitmovin.player.core.parser.GenericParser
import com.bitmovin.player.core.parser.OfflineParser
import com.bitmovin.player.core.parser.ProgressiveParser
import com.bitmovin.player.core.progressive.ProgressiveDownloadHandler
import com.bitmovin.player.core.util.StreamType
import com.bitmovin.player.offline.OfflineContent

internal object OfflineSourceFactory {

    @JvmField
    val parsers: Array<OfflineParser.Factory> = arrayOf(
        DashParser.FACTORY,
        HlsParser.FACTORY,
        SmoothParser.FACTORY,
        ProgressiveParser.FACTORY,
        GenericParser.FACTORY,
    )

    @JvmStatic
    fun create(
        offlineContent: OfflineContent,
        userAgent: String,
        context: Context,
        warningCallback: WarningCallback,
    ): DownloadHandler {
        // The when is used as an expression without an else branch, so it must cover every
        // SourceType. A new type will not compile until it is mapped here.
        return when (offlineContent.sourceConfig.type) {
            SourceType.Dash -> OfflineDownloadHandler(
                offlineContent,
                userAgent,
                context,
                StreamType.Dash,
                warningCallback,
            )
            SourceType.Hls -> OfflineDownloadHandler(
                offlineContent,
                userAgent,
                context,
                StreamType.Hls,
                warningCallback,
            )
            SourceType.Smooth -> OfflineDownloadHandler(
                offlineContent,
                userAgent,
                context,
                StreamType.SmoothStreaming,
                warningCallback,
            )
            SourceType.Progressive -> ProgressiveDownloadHandler(
                offlineContent,
                userAgent,
                context,
                warningCallback,
            )
        }
    }
}
