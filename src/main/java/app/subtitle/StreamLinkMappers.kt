/*
 * Bundles the stream, metadata and assets mappers with a Moshi adapter for StreamLinkDTO, so one
 * object supplies both JSON parsing and the domain mapping.
 */
package app.subtitle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import nl.telmelia.player.library.data.stream_link.model.StreamLinkDTO

public class StreamLinkMappers(
    public val streamMapper: StreamLinkStreamMapper,
    public val metaDataMapper: StreamLinkMetaDataMapper,
    public val assetsMapper: StreamLinkAssetsMapper,
    moshi: Moshi,
) {
    public val streamLinkAdapter: JsonAdapter<StreamLinkDTO> =
        moshi.adapter(StreamLinkDTO::class.java)
}
