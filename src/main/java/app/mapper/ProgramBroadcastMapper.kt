/*
 * Turns GraphQL broadcasts into PROGRAM-type episodes, keeping only those with playable audio.
 * Each broadcast is read through its radioBroadcastFields fragment. Times go through the shared
 * date-time parser, and broadcasters and presenters are copied by name only. Output keeps input
 * order and can be shorter than the input.
 */
package app.mapper

import app.data.ZonedDateTimeParser
import app.graphql.BroadcastsByChannelProgramQuery
import java.time.Duration
import java.time.temporal.ChronoUnit
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.RadioPresenter

class ProgramBroadcastMapper {
    /**
     * Empty input gives an empty list. Unlike ProgramBroadcastItemMapper, slug and presenters come
     * from the broadcast itself, and the description is taken whole rather than joined from body
     * parts.
     */
    fun toProgramEpisodes(graphQLBroadcasts: List<BroadcastsByChannelProgramQuery.Broadcast>): List<Episode> {
        // One parser is shared across all broadcasts in the call.
        val zondedDateTimeParser = ZonedDateTimeParser.getInstance()

        // mapNotNull drops a broadcast only when its let chain yields null, which happens when the
        // URL is missing or blank.
        return graphQLBroadcasts.mapNotNull { graphQLBroadcast ->
            val broadcastFields = graphQLBroadcast.radioBroadcastFields
            // The URL and duration both come from the first audio asset. Broadcasts without one,
            // or with a blank URL, are dropped.
            val url = broadcastFields.radioAudioAssets?.firstOrNull()?.url
            // Both reads use firstOrNull on the same list, so URL and duration always describe the
            // same asset. A null first element gives null for both.
            val duration = broadcastFields.radioAudioAssets?.firstOrNull()?.duration

            // The URL that passes the blank check is what audioUrl receives, untrimmed.
            url
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    // Duration is divided by 1000 and truncated, so 3599999 gives 3599 seconds, or
                    // ZERO when missing. The image comes from the programme's photo. A missing
                    // player id becomes "".
                    Episode(
                        type = EpisodeType.PROGRAM,
                        id = broadcastFields.id,
                        mid = broadcastFields.player?.mid ?: "",
                        feedId = broadcastFields.radioProgrammes?.id,
                        parentName = broadcastFields.radioProgrammes?.name,
                        name = broadcastFields.name,
                        url = broadcastFields.url,
                        imageUrl = broadcastFields.radioProgrammes?.radioPhotoAssets?.url,
                        audioUrl = url,
                        slug = broadcastFields.slug,
                        description = broadcastFields.description,
                        durationInSeconds = duration?.toLong()?.div(1000)?.let { Duration.of(it, ChronoUnit.SECONDS) }
                            ?: Duration.ZERO,
                        publishedAt = zondedDateTimeParser.parseZonedDateTime(broadcastFields.publishedAt),
                        from = zondedDateTimeParser.parseZonedDateTime(broadcastFields.from),
                        until = zondedDateTimeParser.parseZonedDateTime(broadcastFields.until),
                        coreBroadcasters = broadcastFields.coreBroadcasters?.map { coreBroadcaster ->
                            Broadcaster(
                                name = coreBroadcaster?.name
                            )
                        },
                        radioPresenters = broadcastFields.radioPresenters?.map { presenter ->
                            RadioPresenter(
                                name = presenter?.name
                            )
                        },
                    )
                }
        }
    }
}
