package streamlink

import nl.telmelia.player.library.domain.stream_link.StreamInfoMapper
import nl.telmelia.player.library.domain.usecase.GetStreamLinkNPOSource

/**
 * Resolves a player token to a source config through the stream-link service.
 */
internal class StreamLinkNpoSource(
    override val streamLinkService: StreamLinkRepository,
    override val streamInfoMapper: StreamInfoMapper,
) : GetStreamLinkNPOSource
