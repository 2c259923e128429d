/*
 * Turns a thumbnail source request into thumbnail sets: the image media playlist of each stream is
 * loaded, parsed into segments, and each segment is expanded into Thumbnail entries. parse
 * resolves the stream URIs, gets the playlist bytes through loadAsync, then passes each payload to
 * parseImageMediaPlaylist on the default dispatcher. Load and parse failures are reported to the
 * DeficiencyService as warnings and drop only that stream, so the result can be shorter than the
 * request's stream list.
 */
package com.bitmovin.player.core.thumbnail

import android.net.Uri
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.DeficiencyService
import com.bitmovin.player.core.hls.HlsManifestParser
import com.bitmovin.player.core.hls.Resolution
import com.bitmovin.player.core.hls.toUri
import com.bitmovin.player.core.thumbnail2.PlaylistLoadResult
import com.bitmovin.player.core.thumbnail2.PlaylistLoader
import com.bitmovin.player.core.thumbnail2.ThumbnailSet
import com.bitmovin.player.core.thumbnail2.ThumbnailSource
import j9.k0_2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class ImageMediaPlaylistParser(
    private val scopeProvider: ScopeProvider,
    private val loader: PlaylistLoader,
    private val deficiencyService: DeficiencyService,
    private val hlsManifestParser: HlsManifestParser,
) {
    suspend fun parse(
        thumbnailSource: ThumbnailSource.Request,
    ): List<ThumbnailSet.Thumbnail2> = withContext(scopeProvider.dispatchers.main) {
        // Stream URIs are resolved against the folder that holds the request's base URI, not
        // against the base file itself.
        val baseUri = thumbnailSource.baseUri.toUri().directory()

        val loadDeferreds: MutableList<Deferred<ByteArray?>> = mutableListOf()
        thumbnailSource.streams.forEach {
            val uri = it.uri.toUri().resolveAgainstBase(baseUri)
            loadDeferreds.add(loadAsync(uri))
        }

        // awaitAll keeps the order of loadDeferreds, which follows the stream order, so zip pairs
        // each payload with its own stream. A null payload means the load has already reported its
        // warning.
        loadDeferreds.awaitAll().zip(
            thumbnailSource.streams,
        ) { data, stream ->
            if (data == null) return@zip null

            // Segment image URIs are relative to their own playlist's folder. For example, the
            // stream path low/thumbs.m3u8 gives the request folder plus low/.
            val playlistBaseUri = stream.uri.toUri().directory()
                .resolveAgainstBase(baseUri)

            when (val result = parseImageMediaPlaylist(playlistBaseUri, stream.resolution, data)) {
                is ThumbnailResult.Failure -> {
                    deficiencyService.report(result.warning)
                    null
                }

                is ThumbnailResult.Success -> ThumbnailSet.Thumbnail2(result.thumbnails, stream.resolution)
            }
        }.filterNotNull()
    }

    private suspend fun loadAsync(uri: Uri): Deferred<ByteArray?> {
        return withContext(scopeProvider.dispatchers.main) {
            async {
                // A failed load reports its warning and yields null rather than throwing, so
                // awaitAll still completes for the other streams.
                when (val result = loader.load(uri.toString())) {
                    is PlaylistLoadResult.Success -> result.data
                    is PlaylistLoadResult.Failure -> {
                        deficiencyService.report(result.warning)
                        null
                    }
                }
            }
        }
    }

    /**
     * Parses a playlist and creates thumbnails.
     */
    private suspend fun parseImageMediaPlaylist(
        baseUri: Uri,
        resolution: Resolution,
        data: ByteArray,
    ): ThumbnailResult = withContext(scopeProvider.dispatchers.default) {
        val reader = k0_2().apply {
            P(data)
        }

        val firstLine = reader.q()?.trim()
        // A payload whose first value is null or, once trimmed, lacks the #EXTM3U prefix is
        // rejected before any tag is read.
        if (firstLine == null || !firstLine.startsWith("#EXTM3U")) {
            return@withContext ThumbnailResult.Failure(
                warning = SourceEvent.Warning(
                    SourceWarningCode.UnsupportedCodecOrFormat,
                    "Missing playlist header.",
                ),
            )
        }

        val segments: MutableList<Segment> = mutableListOf()
        // segmentStart is the running sum of the earlier segment durations. segment collects the
        // tags seen since the last URI line.
        var segmentStart = 0.0
        var segment = SegmentData()

        while (true) {
            val rawLine = reader.q() ?: break
            val line = rawLine.trim()

            if (line.isBlank()) continue

            // Tags and comments that match no branch are ignored.
            when {
                line.startsWith("#EXT-X-PLAYLIST-TYPE") -> {
                    // 1 stands for the VOD playlist type
                    if (line.parsePlaylistType() != 1) {
                        return@withContext ThumbnailResult.Failure(
                            warning = SourceEvent.Warning(
                                SourceWarningCode.UnsupportedCodecOrFormat,
                                "Only VOD playlist type is supported.",
                            )
                        )
                    }
                }
                line.startsWith("#EXT-X-GAP") -> segment.isGap = true
                line.startsWith("#EXTINF") -> {
                    segment.duration = line.parseDuration()
                }
                line.startsWith("#EXT-X-TILES") -> {
                    segment.tile = line.parseTilesTag(hlsManifestParser)
                }
                // A line that is not a comment is a segment URI and closes the pending tags into a
                // Segment. For example, two #EXTINF:10 segments start at 0.0 and 10.0. The tags
                // are then reset so they do not carry over to the next segment.
                !line.startsWith("#") -> {
                    segments.add(
                        Segment(
                            startTime = segmentStart,
                            duration = segment.duration,
                            isGap = segment.isGap,
                            uri = line,
                            tile = segment.tile,
                        )
                    )
                    segmentStart += segment.duration
                    segment = SegmentData()
                }
                // Lines after #EXT-X-ENDLIST are never read.
                line.startsWith("#EXT-X-ENDLIST") -> {
                    break
                }
            }
        }

        val thumbnails: MutableList<Thumbnail> = mutableListOf()
        segments.forEach { segment ->
            thumbnails.addAll(
                segment.createThumbnails(
                    resolution = resolution,
                    baseUri = baseUri,
                )
            )
        }

        return@withContext ThumbnailResult.Success(thumbnails)
    }
}
