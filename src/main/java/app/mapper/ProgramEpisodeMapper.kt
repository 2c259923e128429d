/*
 * Maps radio broadcast query results one-for-one into program episodes, in order. Unlike the
 * fragment mapper it drops nothing, so a broadcast without audio assets still appears with a null
 * audio url and zero duration. Dates go through one parser instance fetched per call.
 */
package app.mapper

import app.graphql.GetBroadcastByIdQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import app.data.ZonedDateTimeParser
import java.time.Duration
import java.time.temporal.ChronoUnit

class ProgramEpisodeMapper {
    fun mapToEpisodes(e: List<GetBroadcastByIdQuery.RadioBroadcast>): List<Episode> {
        val timeConverter = ZonedDateTimeParser.getInstance()

        return e.map { item ->
            val radioBroadcastFields = item.radioBroadcastFields
            // Audio url and duration come from the first audio asset only, and the image comes
            // from the programme's photo asset. Duration is integer-divided by 1000, so 1999 gives
            // 1 second.
            Episode(
                type = EpisodeType.PROGRAM,
                id = radioBroadcastFields.id,
                mid = radioBroadcastFields.player?.mid.orEmpty(),
                feedId = radioBroadcastFields.radioProgrammes?.id,
                parentName = radioBroadcastFields.radioProgrammes?.name,
                name = radioBroadcastFields.name,
                slug = radioBroadcastFields.slug,
                url = radioBroadcastFields.url,
                imageUrl = radioBroadcastFields.radioProgrammes?.radioPhotoAssets?.url,
                audioUrl = radioBroadcastFields.radioAudioAssets?.firstOrNull()?.url,
                description = radioBroadcastFields.description,
                durationInSeconds = Duration.of((radioBroadcastFields.radioAudioAssets?.firstOrNull()?.duration?.toLong() ?: 0) / 1000, ChronoUnit.SECONDS),
                publishedAt = timeConverter.parseZonedDateTime(radioBroadcastFields.publishedAt),
                from = timeConverter.parseZonedDateTime(radioBroadcastFields.from),
                until = timeConverter.parseZonedDateTime(radioBroadcastFields.until),
                coreBroadcasters = radioBroadcastFields.coreBroadcasters?.map { Broadcaster(name = it?.name)}
            )
        }
    }
}
