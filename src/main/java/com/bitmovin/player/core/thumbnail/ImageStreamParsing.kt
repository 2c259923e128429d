package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.hls.HlsManifestParser
import com.bitmovin.player.core.hls.Resolution

/**
 * Parses the relevant information out of an `EXT-X-IMAGE-STREAM-INF` tag in an HLS master playlist.
 */
internal fun HlsManifestParser.parseImageStreamInfo(
    imageMediaPlaylistTag: String,
): ImageStreamInfoResult {
    // The tag can sit anywhere in the string; a wrong tag is reported as an unsupported format,
    // not a parsing failure.
    if (!imageMediaPlaylistTag.contains("#EXT-X-IMAGE-STREAM-INF")) {
        return ImageStreamInfoResult.Failure(
            warning = SourceEvent.Warning(
                code = SourceWarningCode.UnsupportedCodecOrFormat,
                message = "Not an image stream info tag.",
            ),
        )
    }

    val attributeMap = imageMediaPlaylistTag
        .extractAttributeList()
        .parseAttributes()

    return try {
        // Inside run, this is the attribute map. NAME and LANGUAGE are optional and keep any
        // quotes.
        val imageStreamInfo = attributeMap.run {
            ImageStreamInfo(
                uri = requireAttribute(
                    "URI",
                    MissingAttributeException("URI"),
                ),
                bandwidth = requireAttribute(
                    "BANDWIDTH",
                    MissingAttributeException("BANDWIDTH"),
                ).toInt(),
                codecs = requireAttribute(
                    "CODECS",
                    MissingAttributeException("CODECS"),
                ).parseCodecList(),
                resolution = requireAttribute(
                    "RESOLUTION",
                    MissingAttributeException("RESOLUTION"),
                ).parseResolution(),
                name = this["NAME"],
                language = this["LANGUAGE"],
            )
        }

        ImageStreamInfoResult.Success(
            imageStreamInfo = imageStreamInfo,
        )
    } catch (e: RuntimeException) {
        if (e !is IllegalStateException && e !is NumberFormatException && e !is NoSuchElementException) throw e
        // Throwable.message may be null, hence the fallback text.
        ImageStreamInfoResult.Failure(
            warning = SourceEvent.Warning(
                code = SourceWarningCode.ThumbnailParsingFailed,
                message = e.message
                    ?: "Image media track master playlist tag parsing exception",
            ),
        )
    }
}

/**
 *
 * @receiver The entire tag `#EXT-X-IMAGE-STREAM-INF: RESOLUTION=160x90,VALUE="2"`
 * @return The attribute list `RESOLUTION=160x90,VALUE="2"`
 */
internal fun String.extractAttributeList(): String {
    // Keeps everything after the first colon; without a colon the whole string is returned.
    return substringAfter(":").trim()
}

/**
 * Parse a string of the format `12x34` into a [Resolution].
 *
 * @receiver The String RESOLUTION attribute value from the Media Playlist tag
 *  `#EXT-X-IMAGE-STREAM-INF`.
 * @return The first parsed resolution; a value that is not a number throws a
 *  [NumberFormatException].
 */
internal fun String.parseResolution(): Resolution {
    // "160x90" gives pairs [(160, 90)], so Resolution(160, 90). Without an 'x' there are no pairs
    // and first() throws NoSuchElementException.
    return splitByX()
        .map { it.toInt() }
        .zipWithNext()
        .map {
            Resolution(it.first, it.second)
        }.first()
}

/**
 * @return The parts on either side of the 'x', ex. `2x4` gives `[2, 4]`.
 */
internal fun String.splitByX(): List<String> {
    // Lowercase 'x' only; "160X90" stays one part.
    return split("x")
}

/**
 * @receiver The parsed HLS playlist attributes.
 * @param name The HLS playlist attribute name, ex. `RESOLUTION`
 * @param exception Exception to be thrown if the attribute is not found in this map.
 * @return The attribute value without surrounding quotes.
 */
private fun Map<String, String>.requireAttribute(name: String, exception: Exception): String {
    // The lambda throws the given exception itself, so callers get it instead of
    // IllegalArgumentException.
    return requireNotNull(
        this[name],
    ) {
        throw exception
    }.removeSurrounding("\"")
}

/**
 * Without '=', indexOf gives -1, so the whole value is kept. "jpeg,png" gives ["jpeg", "png"];
 * spaces after commas stay.
 */
private fun String.parseCodecList(): List<String> = substring(
    startIndex = indexOf("=") + 1,
    endIndex = lastIndex + 1,
).removeSurrounding("\"").trim().split(",")
