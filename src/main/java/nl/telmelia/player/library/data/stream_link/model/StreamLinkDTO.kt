/*
 * Combines stream, metadata, assets and segment parts into one value, and each part is nullable.
 */
package nl.telmelia.player.library.data.stream_link.model

data class StreamLinkDTO(
    val stream: StreamLinkStreamDTO?,
    val metadata: StreamLinkMetaDataDTO?,
    val assets: StreamLinkAssetsDTO?,
    val segment: StreamLinkSegmentDTO?
)
