/*
 * Reads a now-playing response and returns the current broadcast as a Program and a track play as
 * a PlayedTrack. Each is taken from the first node of its own list. Either half of the pair is
 * null when its list is empty or absent, independently of the other. Both halves parse their from
 * and until times with one shared ZonedDateTimeParser instance held by the mapper.
 */
package app.mapper

import app.data.ZonedDateTimeParser
import app.extensions2.slugify
import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlin.Pair
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.ChartItem
import nl.obleria.npo.domain.model.ClassicalData
import nl.obleria.npo.domain.model.PlayedTrack
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.domain.model.RadioPhotoAssets
import nl.obleria.npo.domain.model.RadioPresenter
import nl.obleria.npo.domain.model.RadioProgrammes
import nl.obleria.npo.domain.model.TelroRo

class NowPlayingMapper {
    private val dateTimeParser = ZonedDateTimeParser.getInstance()

    fun toProgramAndPlayedTrack(
        response: ApolloResponse<GetNowPlayingQuery.Data>,
    ): Pair<Program?, PlayedTrack?> {
        val data = response.data
        val broadcastNode = data?.radioBroadcasts?.data?.firstOrNull()
        val trackPlayNode = data?.telroRoPlays?.data?.firstOrNull()

        val program = broadcastNode?.let {
            // The photo url prefers the broadcast's own asset and falls back to the programme's
            // asset. A missing player or mid becomes an empty string. The nested RadioProgrammes
            // keeps only the programme photo url and sets the other fields to null.
            Program(
                id = it.id,
                mid = it.player?.mid.orEmpty(),
                slug = it.slug,
                name = it.name,
                from = dateTimeParser.parseZonedDateTime(it.from),
                until = dateTimeParser.parseZonedDateTime(it.until),
                description = it.description,
                radioPhotoAssets = RadioPhotoAssets(
                    url = it.radioPhotoAssets?.url ?: it.radioProgrammes?.radioPhotoAssets?.url,
                ),
                coreBroadcasters = it.coreBroadcasters?.map { b -> Broadcaster(b?.name) },
                radioProgrammes = RadioProgrammes(
                    name = null,
                    id = null,
                    slug = null,
                    coreBroadcasters = null,
                    radioPhotoAssets = RadioPhotoAssets(
                        url = it.radioProgrammes?.radioPhotoAssets?.url,
                    ),
                ),
                radioPresenters = it.radioPresenters?.map { p -> RadioPresenter(p?.name) })
        }

        val playedTrack = trackPlayNode?.let {
            val radioTracks = it.radioTracks
            val classicalData = radioTracks?.classicalData
            val chart = it.cmsChartEditionPositions
            // This id feeds the generated slug below. For example, chart id 7, position "3" and
            // title "Song" give "7-3-Song" before slugify. A missing chart puts the text "null"
            // into each part of the template.
            val chartId = chart?.cmsChartEditions?.id
            // Used as the chart item's track id when the chart position has none
            val generatedSlug = "${chartId}-${chart?.position}-${chart?.title}".slugify()

            // Artist and song prefer the linked track's values and fall back to the play's own
            // values. A non-numeric or missing position becomes null. TelroRo and ClassicalData
            // are always built, holding nulls when the track or its classical data is missing.
            PlayedTrack(
                id = it.id,
                from = dateTimeParser.parseZonedDateTime(it.from),
                until = dateTimeParser.parseZonedDateTime(it.until),
                artist = radioTracks?.artist ?: it.artist,
                song = radioTracks?.name ?: it.song,
                chartItem = ChartItem(
                    position = chart?.position?.toIntOrNull(),
                    trackId = chart?.trackId ?: generatedSlug,
                ),
                telroRo = TelroRo(
                    id = radioTracks?.id,
                    slug = radioTracks?.slug,
                    artist = radioTracks?.artist,
                    name = radioTracks?.name,
                    summary = radioTracks?.summary,
                    coverURL = radioTracks?.coverUrl,
                    classicalData = ClassicalData(
                        composers = classicalData?.composer,
                        orchestras = classicalData?.ensemble,
                        conductors = classicalData?.conductor,
                        performers = classicalData?.soloistEnsemble,
                        performance = classicalData?.completeWork,
                        labelNumber = classicalData?.labelNumber,
                        label = classicalData?.label)))
        }

        return Pair(program, playedTrack)
    }
}
