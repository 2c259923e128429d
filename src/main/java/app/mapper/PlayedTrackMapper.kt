package app.mapper

import graphql.PlayedTracksQuery
import nl.obleria.npo.domain.model.ClassicalData
import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.domain.model.TelroRo
import app.data.ZonedDateTimeParser

/**
 * Builds a PlayedTrack per query item. Fields from the linked radio track win over the item's own,
 * with item fields as the fallback.
 */
class PlayedTrackMapper {
    private val timeConverter =  ZonedDateTimeParser.getInstance()

    fun mapToPlayedTracks(e: List<PlayedTracksQuery.Item>): List<PlayedTrack> {
        return e.map { item ->
            val telroRo = item.track?.telroRoFields
            val classicalData = telroRo?.classicalData
            // title holds the artist and subTitle the song name. TelroRo and ClassicalData are
            // always created, so with no track data every field in them is null rather than the
            // objects being null.
            PlayedTrack(
                id = item.id,
                start = timeConverter.parseZonedDateTime(item.startedAt),
                end = timeConverter.parseZonedDateTime(item.endedAt),
                title = telroRo?.artist ?: item.title,
                subTitle = telroRo?.name ?: item.subtitle,
                track = TelroRo(
                    entityId = telroRo?.id,
                    mid = telroRo?.slug,
                    artistName = telroRo?.artist,
                    songName = telroRo?.name,
                    summary = telroRo?.summary,
                    coverImageUrl = telroRo?.coverUrl,
                    classicalData = ClassicalData(
                        composer = classicalData?.composer,
                        ensemble = classicalData?.ensemble,
                        conductor = classicalData?.conductor,
                        soloistEnsemble = classicalData?.soloistEnsemble,
                        completeWork = classicalData?.completeWork,
                        labelNumber = classicalData?.labelNumber,
                        label = classicalData?.label
                    )
                )
            )
        }
    }
}
