/*
 * Builds ClassicalPerformance domain objects of type CONCERT from classical-performance-by-id
 * query entries, one per entry in input order. Each entry's performanceFields block supplies the
 * performance data, and its optional classicalConcerts block supplies the feed name and a fallback
 * image. Missing text becomes empty strings, and missing credit lists become empty lists.
 */
package app.mapper

import app.graphql.ClassicalPerformanceByIdQuery
import nl.obleria.npo.domain.model.ClassicalComposer
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalInstrument
import nl.obleria.npo.domain.model.ClassicalOrchestra
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.ClassicalPerformanceType
import nl.obleria.npo.domain.model.ClassicalPerformer
import nl.obleria.npo.domain.model.ClassicalPerformerInstrument

class ClassicalPerformanceMapper {

    fun toClassicalPerformances(
        e: List<ClassicalPerformanceByIdQuery.ClassicalPerformance2>
    ): List<ClassicalPerformance> = e.map { entry ->
        val concert = entry.classicalConcerts
        // The entry-level concert feeds only feedName and the image fallback; the ClassicalConcert
        // record below is read from f.classicalConcerts instead, and published defaults to false.
        val f = entry.performanceFields

        // The duration uses integer division by 1000, so 185999 becomes 185, and a missing value
        // becomes 0. The image is the performance's first image, else the concert's first image,
        // else null.
        ClassicalPerformance(
            type = ClassicalPerformanceType.CONCERT,
            id = f.id.orEmpty(),
            mid = f.player?.mid.orEmpty(),
            feedId = null,
            feedName = concert?.name.orEmpty(),
            feedUrl = null,
            name = f.name.orEmpty(),
            description = f.description.orEmpty(),
            audioUrl = f.file,
            // file duration is given in milliseconds
            fileDuration = f.fileDuration?.let { it.toLong() / 1000 } ?: 0L,
            imageUrl = f.images?.firstOrNull()?.url ?: concert?.images?.firstOrNull()?.url,
            order = f.order,
            classicalConcert = ClassicalConcert(
                id = f.classicalConcerts?.classicalConcertsOverviewFields?.id,
                description = f.classicalConcerts?.classicalConcertsOverviewFields?.description,
                published = f.classicalConcerts?.classicalConcertsOverviewFields?.published ?: false
            ),
            classicalComposers = (f.classicalComposers ?: emptyList()).map {
                // Null composer entries are kept and give a composer with null id and name.
                ClassicalComposer(id = it?.classicalComposersFields?.id, name = it?.classicalComposersFields?.name)
            },
            classicalPerformerInstruments = (f.classicalPerformancePerformerInstrument ?: emptyList())
                .mapNotNull { it?.classicalPerformancePerformerInstrumentFields }
                .map {
                    // Entries without the performer-instrument block were dropped just above. A
                    // missing performer or instrument here gives null id and name.
                    ClassicalPerformerInstrument(
                        performer = ClassicalPerformer(
                            id = it.classicalPerformers?.classicalPerformersFields?.id,
                            name = it.classicalPerformers?.classicalPerformersFields?.name
                        ),
                        instrument = ClassicalInstrument(
                            id = it.classicalInstruments?.classicalInstrumentsFields?.id,
                            name = it.classicalInstruments?.classicalInstrumentsFields?.name
                        )
                    )
                },
            classicalConductors = (f.classicalConductors ?: emptyList())
                    .mapNotNull { it?.classicalPerformancePerformerInstrumentFields }
                .map {
                    // Conductors reuse the performer-instrument fields, but only the performer is
                    // filled; the instrument is left to the constructor's default.
                    ClassicalPerformerInstrument(
                        performer = ClassicalPerformer(
                            id = it.classicalPerformers?.classicalPerformersFields?.id,
                            name = it.classicalPerformers?.classicalPerformersFields?.name
                        )
                    )
                },
            classicalOrchestras = (f.classicalOrchestras ?: emptyList())
                .map {
                    // Unlike the two lists above, null orchestra entries are kept and give an
                    // orchestra with null id and name.
                    ClassicalOrchestra(
                        id = it?.classicalOrchestrasFields?.id,
                        name = it?.classicalOrchestrasFields?.name
                    )
                }
        )
    }
}
