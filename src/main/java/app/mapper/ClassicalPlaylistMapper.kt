/*
 * Converts classical-playlist-by-id query items into ClassicalPlaylist objects, each carrying its
 * performances as ClassicalPerformance records of type PLAYLIST. The first body block whose
 * onCmsArticleBody passes the isNotNull check supplies the playlist fields. The item itself
 * supplies id, title, url and images, which also serve as each performance's feed data and image
 * fallback. Credits map as for concerts: null composer and orchestra entries are kept, while
 * entries lacking performer-instrument fields are dropped.
 */
package app.mapper

import app.util.isNotNull
import app.graphql.GetClassicalPlaylistByIdQuery
import nl.obleria.npo.domain.model.ClassicalComposer
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalInstrument
import nl.obleria.npo.domain.model.ClassicalOrchestra
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.ClassicalPerformanceType
import nl.obleria.npo.domain.model.ClassicalPerformer
import nl.obleria.npo.domain.model.ClassicalPerformerInstrument
import nl.obleria.npo.domain.model.ClassicalPlaylist

class ClassicalPlaylistMapper {

    /**
     * Returns one playlist per item in input order; an empty input gives an empty list.
     */
    fun toClassicalPlaylists(e: List<GetClassicalPlaylistByIdQuery.PlaylistItem>) =
        e.map {
            // If body is null, no block matches, or the matching body has no playlist, fields is
            // null. The playlist then gets a null description and an empty performance list. Only
            // the first matching block is read.
            val fields = it
                .body
                ?.firstOrNull { body -> body?.onCmsArticleBody.isNotNull() }
                ?.onCmsArticleBody
                ?.playlist
                ?.classicalPlaylistFields

            // The playlist image prefers the portrait url, then the landscape url, and ends as an
            // empty string when both are missing. Null performance entries are skipped by
            // mapIndexedNotNull, whose index is unused, so the list can be shorter than the
            // source.
            ClassicalPlaylist(
                id = it.id,
                name = it.title,
                description = fields?.description,
                image = it.cmsImagePortrait?.url ?: it.cmsImageLandscape?.url ?: "",
                url = it.url,
                classicalPerformances = fields?.classicalPerformances?.mapIndexedNotNull { _, p ->
                    p?.let { p1 ->
                        val performance = p1.classicalPerformancesFields

                        // feedId, feedName and feedUrl come from the playlist item, with a missing
                        // url becoming an empty string. The duration uses integer division by
                        // 1000, so 61500 gives 61, and a missing value gives 0. The image falls
                        // back from the performance's first image to the item's portrait, then
                        // landscape url; unlike the playlist image, it can end as null.
                        ClassicalPerformance(
                            type = ClassicalPerformanceType.PLAYLIST,
                            id = performance.id.orEmpty(),
                            mid = performance.player?.mid.orEmpty(),
                            feedId = it.id,
                            feedName = it.title,
                            feedUrl = it.url.orEmpty(),
                            name = performance.name.orEmpty(),
                            description = performance.description.orEmpty(),
                            audioUrl = performance.file,
                            // file duration is given in milliseconds
                            fileDuration = performance.fileDuration?.let { duration ->
                                duration.toLong() / 1000
                            } ?: 0L,
                            imageUrl = performance.images?.firstOrNull()?.url
                                ?: it.cmsImagePortrait?.url
                                ?: it.cmsImageLandscape?.url,
                            order = performance.order,
                            classicalConcert = ClassicalConcert(
                                id = performance.classicalConcerts?.classicalConcertsOverviewFields?.id,
                                description = performance.classicalConcerts?.classicalConcertsOverviewFields?.description,
                                published = performance.classicalConcerts?.classicalConcertsOverviewFields
                                    ?.published ?: false
                            ),
                            classicalComposers = (performance.classicalComposers
                                ?: emptyList()).map { composer ->
                                ClassicalComposer(
                                    id = composer?.classicalComposersFields?.id,
                                    name = composer?.classicalComposersFields?.name
                                )
                            },
                            classicalPerformerInstruments = (performance.classicalPerformancePerformerInstrument
                                ?: emptyList())
                                .mapNotNull { item -> item?.classicalPerformancePerformerInstrumentFields }
                                .map { performer ->
                                    ClassicalPerformerInstrument(
                                        performer = ClassicalPerformer(
                                            id = performer.classicalPerformers?.classicalPerformersFields?.id,
                                            name = performer.classicalPerformers?.classicalPerformersFields?.name
                                        ),
                                        instrument = ClassicalInstrument(
                                            id = performer.classicalInstruments?.classicalInstrumentsFields?.id,
                                            name = performer.classicalInstruments?.classicalInstrumentsFields?.name
                                        )
                                    )
                                },
                            classicalConductors = (performance.classicalConductors
                                ?: emptyList())
                                .mapNotNull { item -> item?.classicalPerformancePerformerInstrumentFields }
                                .map { conductor ->
                                    ClassicalPerformerInstrument(
                                        performer = ClassicalPerformer(
                                            id = conductor.classicalPerformers?.classicalPerformersFields?.id,
                                            name = conductor.classicalPerformers?.classicalPerformersFields?.name
                                        )
                                    )
                                },
                            classicalOrchestras = (performance.classicalOrchestras ?: emptyList())
                                .map { orchestra ->
                                    ClassicalOrchestra(
                                        id = orchestra?.classicalOrchestrasFields?.id,
                                        name = orchestra?.classicalOrchestrasFields?.name
                                    )
                                }
                        )
                    }
                } ?: emptyList()
            )
        }
}
