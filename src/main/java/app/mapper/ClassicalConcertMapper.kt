/*
 * Builds full ClassicalConcert models, with their performances, from GetClassicalConcertByIdQuery
 * results. For each item, mapConcerts picks the first body entry carrying a classical concert and
 * reads its concept fields. Those fields feed both the concert-level lists and each
 * ClassicalPerformance, which points back to a small ClassicalConcert holding only id, description
 * and published. Title, subtitle, images and url come from the query item itself, and one parser
 * instance serves every item's recordedAt.
 */
package app.mapper

import app.data.ZonedDateTimeParser
import app.graphql.GetClassicalConcertByIdQuery
import nl.obleria.npo.domain.model.Broadcaster
import nl.obleria.npo.domain.model.ClassicalComposer
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalEra
import nl.obleria.npo.domain.model.ClassicalInstrument
import nl.obleria.npo.domain.model.ClassicalOccasion
import nl.obleria.npo.domain.model.ClassicalOrchestra
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.ClassicalPerformanceType
import nl.obleria.npo.domain.model.ClassicalPerformer
import nl.obleria.npo.domain.model.ClassicalPerformerInstrument
import nl.obleria.npo.domain.model.ClassicalVenue
import nl.obleria.npo.domain.model.RadioProgrammes

class ClassicalConcertMapper {

    /**
     * Returns exactly one concert per input element, in order, even when an element has no
     * classical concert in its body. In that case concertFields is null, every list is empty,
     * published is false and description can only come from introduction.
     */
    fun mapConcerts(apiData: List<GetClassicalConcertByIdQuery.ConcertData>): List<ClassicalConcert> {
        val dateTimeParser = ZonedDateTimeParser.getInstance()
        return apiData.map { data ->
            // Concert fields of the first item that carries a classical concert
            val concertFields = data.body
                ?.firstOrNull { it?.onCmsArticleBodyClassicalConcert != null }
                ?.onCmsArticleBodyClassicalConcert
                ?.concert
                ?.classicalConceptFields
            // Null entries and entries without fields are dropped, and a missing list gives an
            // empty list rather than null; the same holds for occasions and broadcasters below.
            val composers = concertFields?.composers?.mapNotNull { it?.composersFields }.orEmpty()
            val occasions = concertFields?.occasions?.mapNotNull { it?.occasionsFields }.orEmpty()
            val broadcasters = concertFields?.broadcasters?.mapNotNull { it?.broadcastersFields }.orEmpty()
            // Venues is a single object, not a list. When it or its fields are missing, the
            // concert still gets a ClassicalVenue whose id and name are null.
            val venues = concertFields?.venues
            // These are concert-level performer/instrument pairs, separate from the pairs each
            // performance lists for itself.
            val performancePerformerInstruments = concertFields?.performers?.mapNotNull { it?.performerInstrumentFields }.orEmpty()

            // Without concert fields the performance list is empty. Inside, a performance whose
            // fields are null is skipped, so the result can be shorter than the source list.
            val classicalPerformances = concertFields?.let { fields ->
                fields.performances?.mapNotNull { performancesItem ->
                    val model = performancesItem?.performancesFields ?: return@mapNotNull null

                    // A pair is always built, never dropped, once its fields exist. Either side
                    // may therefore hold a null id and name when its nested performer or
                    // instrument reference is missing.
                    val performerInstruments =
                        model.classicalPerformancePerformerInstrument
                            ?.mapNotNull { it?.classicalPerformancePerformerInstrumentFields }
                            ?.map {
                                ClassicalPerformerInstrument(
                                    performer = ClassicalPerformer(
                                        it.classicalPerformers?.classicalPerformersFields?.id,
                                        it.classicalPerformers?.classicalPerformersFields?.name
                                    ),
                                    instrument = ClassicalInstrument(
                                        it.classicalInstruments?.classicalInstrumentsFields?.id,
                                        it.classicalInstruments?.classicalInstrumentsFields?.name
                                    )
                                )
                            }
                            .orEmpty()

                    // Conductors reuse the performer-instrument fragment, but only the performer
                    // half is mapped; the instrument is left to the constructor's default.
                    val conductors =
                        model.classicalConductors
                            ?.mapNotNull { it?.classicalPerformancePerformerInstrumentFields }
                            ?.map {
                                ClassicalPerformerInstrument(
                                    performer = ClassicalPerformer(
                                        it.classicalPerformers?.classicalPerformersFields?.id,
                                        it.classicalPerformers?.classicalPerformersFields?.name
                                    )
                                )
                            }
                            .orEmpty()

                    // Every performance is typed CONCERT and takes the item's id, title and url as
                    // its feed. fileDuration is cut by integer division, so 185400 becomes 185,
                    // and a missing duration gives 0. The image tries the performance's first
                    // image, then the item's portrait, then landscape, and may stay null. A
                    // missing id, mid, name or description becomes an empty string.
                    ClassicalPerformance(
                        type = ClassicalPerformanceType.CONCERT,
                        id = model.id.orEmpty(),
                        mid = model.player?.mid.orEmpty(),
                        feedId = data.id,
                        feedName = data.title,
                        feedUrl = data.url.orEmpty(),
                        name = model.name.orEmpty(),
                        description = model.description.orEmpty(),
                        audioUrl = model.`file`,
                        fileDuration = model.fileDuration?.let { it.toLong() / 1000 } ?: 0L,
                        imageUrl = model.images?.firstOrNull()?.url
                            ?: data.cmsImagePortrait?.url
                            ?: data.cmsImageLandscape?.url,
                        order = model.order,
                        classicalConcert = ClassicalConcert(
                            id = fields.id,
                            description = fields.description,
                            published = fields.published
                        ),
                        classicalComposers = model.classicalComposers
                            ?.mapNotNull { it?.classicalComposersFields }
                            ?.map { ClassicalComposer(it.id, it.name) }
                            .orEmpty(),
                        classicalEras = model.classicalEras
                            ?.mapNotNull { it?.classicalErasFields }
                            ?.map { ClassicalEra(it.id, it.name) }
                            .orEmpty(),
                        classicalPerformerInstruments = performerInstruments,
                        classicalConductors = conductors,
                        classicalOrchestras = model.classicalOrchestras
                            ?.mapNotNull { it?.classicalOrchestrasFields }
                            ?.map { ClassicalOrchestra(it.id, it.name) }
                            .orEmpty()
                    )
                }
            }.orEmpty()

            // Unlike performance images, the concert image ends in an empty string rather than
            // null. recordedAt is handed to the parser even when null. RadioProgrammes is always
            // built, with null fields when the item has none.
            ClassicalConcert(
                id = data.id,
                name = data.title,
                subtitle = data.subtitle,
                description = data.introduction ?: concertFields?.description,
                recordedAt = dateTimeParser.parseZonedDateTime(concertFields?.recordedAt),
                image = data.cmsImagePortrait?.url
                    ?: data.cmsImageLandscape?.url
                    ?: "",
                url = data.url,
                published = concertFields?.published ?: false,
                classicalVenue = ClassicalVenue(venues?.venuesFields?.id, venues?.venuesFields?.name),
                classicalPerformances = classicalPerformances,
                classicalOccasions = occasions.map { ClassicalOccasion(it.id, it.name) },
                classicalComposers = composers.map { ClassicalComposer(it.id, it.name) },
                coreBroadcasters = broadcasters.map { Broadcaster(it.name) },
                classicalPerformerInstruments = performancePerformerInstruments.map { performerInstruments ->
                    ClassicalPerformerInstrument(
                        performer = ClassicalPerformer(
                            performerInstruments.classicalPerformers?.classicalPerformersFields?.id,
                            performerInstruments.classicalPerformers?.classicalPerformersFields?.name
                        ),
                        instrument = ClassicalInstrument(
                            performerInstruments.classicalInstruments?.classicalInstrumentsFields?.id,
                            performerInstruments.classicalInstruments?.classicalInstrumentsFields?.name
                        )
                    )
                },
                radioProgrammes = RadioProgrammes(
                    id = data.radioProgrammes?.id,
                    name = data.radioProgrammes?.name,
                    slug = data.radioProgrammes?.slug
                )
            )
        }
    }
}
