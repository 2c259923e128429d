/*
 * Converts a stream-link metadata DTO into StreamLinkMetaData wrapped in a TResult. The prid goes
 * through ResultUnwrapper.nonNull, and most other fields are copied as they are.
 */
package app.subtitle

import nl.telmelia.player.library.data.stream_link.model.StreamLinkMetaDataDTO
import nl.telmelia.player.library.domain.extensions.PreviousMapperError
import nl.telmelia.player.library.domain.extensions.ResultUnwrapper
import nl.telmelia.player.library.domain.extensions.TResult
import nl.telmelia.player.library.domain.stream_link.model.ContentDescription
import nl.telmelia.player.library.domain.stream_link.model.StreamLinkMetaData

public class StreamLinkMetaDataMapper {
    public fun map(dto: StreamLinkMetaDataDTO): TResult<StreamLinkMetaData> {
        return try {
            // A ContentDescription is built only when ageRating is present, and a missing nicam
            // then becomes an empty string. With no ageRating the field is null, even if nicam is
            // set.
            TResult.success(
                StreamLinkMetaData(
                    ResultUnwrapper.nonNull(dto.prid),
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
            // A PreviousMapperError raised while building the value becomes a failure with its
            // wrapped exception. Any other exception propagates.
            TResult.failure(e.exception)
        }
    }
}
