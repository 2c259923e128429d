/*
 * Builds one PROGRAM-typed Episode per broadcast entry of a channel's day schedule. Every value is
 * read from the entry's fragment, and time strings are parsed with one ZonedDateTimeParser fetched
 * once per call.
 */
package app.mapper

import app.data.ZonedDateTimeParser
import app.graphql.BroadcastsByChannelAndDateQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.Episode
import nl.obleria.npo.domain.model.EpisodeType
import nl.obleria.npo.domain.model.RadioPresenter
import java.time.Duration
import java.time.temporal.ChronoUnit

class DayBroadcastMapper {

    fun map(e: List<BroadcastsByChannelAndDateQuery.BroadcastEntry>): List<Episode> {
        val parser = ZonedDateTimeParser.getInstance()

        fun program(
            e: BroadcastsByChannelAndDateQuery.BroadcastEntry,
        ): Episode {
            val f = e.fragment
            // Prefers the broadcast's own photo and falls back to its programme's photo; the
            // result is null if neither exists.
            val imageUrl = f.radioPhotoAssets?.url
                ?: f.radioProgrammes?.radioPhotoAssets?.url
            // Only the first audio asset is read, both here and for the audio URL.
            val duration = f.radioAudioAssets?.firstOrNull()?.duration
            // A missing player yields an empty mid, and null broadcaster or presenter entries
            // become objects with a null name. Duration is divided by 1000 with truncation, so
            // 90500 gives 90 seconds, and a missing duration gives zero.
            return Episode(
                type = EpisodeType.PROGRAM,
                id = f.id ?: f.id,
                mid = f.player?.mid ?: "",
                feedId = f.radioProgrammes?.id,
                parentName = f.radioProgrammes?.name,
                name = f.name,
                slug = f.slug,
                url = f.url,
                imageUrl = imageUrl,
                audioUrl = f.radioAudioAssets?.firstOrNull()?.url,
                description = f.description,
                durationInSeconds = Duration.of(duration?.toLong()?.div(1000) ?: 0L, ChronoUnit.SECONDS),
                publishedAt = parser.parseZonedDateTime(f.publishedAt),
                from = parser.parseZonedDateTime(f.from),
                until = parser.parseZonedDateTime(f.until),
                coreBroadcasters = f.coreBroadcasters?.map { Broadcaster(it?.name) },
                radioPresenters = f.radioPresenters?.map { RadioPresenter(it?.name) }
            )
        }

        return e.map { broadcast -> program(broadcast) }
    }

}
