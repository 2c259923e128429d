/*
 * Converts played track query items one-for-one into PlayedTrack models, in the same order and
 * without dropping any. Artist and song prefer the track's own data and fall back to the item's
 * title and subtitle. Start and end times go through a parser instance held by the mapper.
 */
package app.mapper

import graphql.PlayedTracksQuery
import nl.obleria.npo.domain.model.ClassicalData
import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.domain.model.TelroRo
import app.data.ZonedDateTimeParser

class PlayedTrackMapper {
    /**
     * Held as a field, so one instance serves every call on this mapper.
     */
    private val timeConverter =  ZonedDateTimeParser.getInstance()

    fun mapToPlayedTracks(e: List<PlayedTracksQuery.Item>): List<PlayedTrack> {
        return e.map { item ->
            val telroRo = item.track?.telroRoFields
            // Source fields are renamed into ClassicalData: ensemble becomes orchestras,
            // soloistEnsemble becomes performers and completeWork becomes performance.
            val classicalData = telroRo?.classicalData
            // title holds the artist and subTitle the song name. TelroRo and ClassicalData are
            // always created, so with no track data every field in them is null rather than the
            // objects being null.
            PlayedTrack(
                id = item.id,
                from = timeConverter.parseZonedDateTime(item.startedAt),
                until = timeConverter.parseZonedDateTime(item.endedAt),
                artist = telroRo?.artist ?: item.title,
                song = telroRo?.name ?: item.subtitle,
                telroRo = TelroRo(
                    id = telroRo?.id,
                    slug = telroRo?.slug,
                    artist = telroRo?.artist,
                    name = telroRo?.name,
                    summary = telroRo?.summary,
                    coverURL = telroRo?.coverUrl,
                    classicalData = ClassicalData(
                        composers = classicalData?.composer,
                        orchestras = classicalData?.ensemble,
                        conductors = classicalData?.conductor,
                        performers = classicalData?.soloistEnsemble,
                        performance = classicalData?.completeWork,
                        labelNumber = classicalData?.labelNumber,
                        label = classicalData?.label
                    )
                )
            )
        }
    }
}
