package app.subtitle

import nl.telmelia.player.library.data.stream_link.model.StreamLinkMetaDataDTO
import nl.telmelia.player.library.domain.extensions.PreviousMapperError
import nl.telmelia.player.library.domain.extensions.a_2
import nl.telmelia.player.library.domain.extensions.b_2
import nl.telmelia.player.library.domain.stream_link.model.ContentDescription
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkMetaData

public class StreamLinkMetaDataMapper {
    public fun map(dto: StreamLinkMetaDataDTO): b_2<StreamLinkMetaData> {
        // Only PreviousMapperError is turned into the returned result. Any other exception
        // propagates to the caller.
        return try {
            // A ContentDescription exists only when ageRating is present. A missing nicam alone
            // never drops it, because nicam then falls back to an empty string.
            b_2.a.b(
                StreamLinkMetaData(
                    a_2.a.b(dto.prid),
                    dto.sourceIP,
                    dto.duration,
                    dto.description,
                    dto.ageRating?.let { ageRating ->
                        ContentDescription(
                            dto.nicam.orEmpty(),
                            ageRating,
                        )
                    },
                    dto.broadcaster,
                    dto.title,
                    dto.poster,
                ),
            )
        } catch (e: PreviousMapperError) {
            b_2.a.a(e.a())
        }
    }
}
