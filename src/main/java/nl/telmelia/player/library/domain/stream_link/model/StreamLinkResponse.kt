/*
 * Bundles the parsed stream, metadata and optional assets with the unparsed text.
 */
package nl.telmelia.player.library.domain.stream_link.model

data class StreamLinkResponse(
    val stream: StreamLinkStream,
    val metadata: StreamLinkMetaData,
    val assets: StreamLinkAssets?,
    val unparsedStreamLinkDTOString: String,
)
