/*
 * Helpers for the image playlist parser: thin extension wrappers delegate to private functions
 * that read tag values, parse #EXT-X-TILES attributes, resolve relative URIs against a folder, and
 * expand a segment into thumbnails. buildThumbnails cuts a tiled image into one Thumbnail per cell
 * in row order, each cell lasting one tile duration. When the segment had no tile tag, it makes a
 * single thumbnail of the whole image instead.
 */
package com.bitmovin.player.core.thumbnail

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.hls.HlsManifestParser
import com.bitmovin.player.core.hls.Resolution
import com.bitmovin.player.core.hls.toUri

internal fun Uri.directory() = getDirectory(this)

internal fun String.parsePlaylistType() = playlistTypeOf(this)

internal fun String.parseDuration() = parseFirstDouble(this)

internal fun Uri.resolveAgainstBase(baseUrl: Uri) = toAbsolute(this, baseUrl)

internal fun String.parseTilesTag(parser: HlsManifestParser) = parseTilesAttributes(parser, this)

internal fun Segment.createThumbnails(
    resolution: Resolution,
    baseUri: Uri,
) = buildThumbnails(this, resolution, baseUri)

private fun parseFirstDouble(value: String) = value
    .split(",")
    .first()
    .tagValue()
    .toDouble()

// 1 = VOD, 2 = EVENT, 0 = any other type
private fun playlistTypeOf(value: String) = when (value.tagValue()) {
    "VOD" -> 1
    "EVENT" -> 2
    else -> 0
}

/**
 * Parses the attributes of an #EXT-X-TILES tag.
 * @return the [ImageTile].
 * @throws MissingAttributeException if a required attribute is missing.
 */
private fun parseTilesAttributes(
    parser: HlsManifestParser,
    value: String,
): ImageTile {
    val attributes: Map<String, String> = parser.parseAttributes(
        input = value.tagValue(),
    )

    // RESOLUTION, LAYOUT and DURATION are all required. The first part of LAYOUT becomes the
    // column count and its last part the row count, and buildThumbnails uses them that way.
    val resolution = attributes["RESOLUTION"]
        ?.parseResolution() ?: throw MissingAttributeException("RESOLUTION")
    val tileResolution = attributes["LAYOUT"]
        ?.splitByX()
        ?.let { Pair(it.first().toInt(), it.last().toInt()) }
        ?: throw MissingAttributeException("LAYOUT")
    val duration = attributes["DURATION"]
        ?.toDouble() ?: throw MissingAttributeException("DURATION")

    return ImageTile(
        resolution = resolution,
        layout = tileResolution,
        duration = duration,
    )
}

private fun toAbsolute(
    this_: Uri,
    baseUrl: Uri,
): Uri = if (!this_.isAbsolute) {
    val newUrl: Uri.Builder = baseUrl.buildUpon()
        .appendEncodedPath(this_.encodedPath)
        .encodedQuery(this_.encodedQuery)
        .encodedFragment(this_.encodedFragment)
    newUrl.build()
} else {
    this_
}

/**
 * Returns the path of the directory of the media playlist.
 * @param url[Uri] the url of the media playlist.
 * @return the directory.
 */
private fun getDirectory(url: Uri): Uri {
    val urlString = url.toString()

    // Everything up to and including the last slash is kept, which drops the file name from the
    // URL.
    val endIndex = urlString.lastIndexOf("/")
    return (if (endIndex < 0) "" else urlString.substring(0..endIndex)).toUri()
}

/**
 * Creates a list of preview images from the segment.
 */
private fun buildThumbnails(
    segment: Segment,
    resolution: Resolution,
    baseUri: Uri,
): List<Thumbnail> {
    if (segment.isGap) {
        // Gap segments produce no thumbnails
        return emptyList()
    }

    val thumbnails = mutableListOf<Thumbnail>()
    val uri = segment.uri.toUri().resolveAgainstBase(baseUri)

    // Take a 3x2 layout, tile duration 2.0, segment start 20.0 and duration 10.0. Row 0 gives
    // cells covering 20–22, 22–24 and 24–26, and row 1 gives 26–28 and 28–30. The offset then
    // reaches 10.0, so the sixth cell is skipped. Each cell's position is its column or row index
    // times the tile width or height.
    segment.tile?.let { tile ->
        var offset = .0

        for (y in 0 until tile.layout.second) {
            for (x in 0 until tile.layout.first) {
                val start = segment.startTime + offset
                val end = segment.startTime + offset + tile.duration
                val posX = x * tile.resolution.width
                val posY = y * tile.resolution.height

                thumbnails.add(
                    Thumbnail(
                        start,
                        end,
                        posX,
                        posY,
                        tile.resolution.width,
                        tile.resolution.height,
                        uri,
                        uri.toString(),
                    )
                )

                offset += tile.duration

                if (offset >= segment.duration) return thumbnails
            }
        }
    } ?: thumbnails.add(
        Thumbnail(
            segment.startTime,
            segment.startTime + segment.duration,
            0,
            0,
            resolution.width,
            resolution.height,
            uri,
            uri.toString(),
        )
    )

    return thumbnails
}
