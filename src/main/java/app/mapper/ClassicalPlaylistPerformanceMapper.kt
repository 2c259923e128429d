/*
 * Turns each performance record of a playlist query into one ClassicalPerformance, always typed
 * PLAYLIST. Nested composers, performer/instrument pairs, conductors, orchestras and the concert
 * are each turned into their own domain objects. Missing strings default to empty text and missing
 * lists to empty lists, so output order and count match the input exactly.
 */
package app.mapper

import app.graphql.GetClassicalPlaylistPerformanceByIdQuery
import nl.obleria.npo.domain.model.ClassicalComposer
import nl.obleria.npo.domain.model.ClassicalConcert
import nl.obleria.npo.domain.model.ClassicalInstrument
import nl.obleria.npo.domain.model.ClassicalOrchestra
import nl.obleria.npo.domain.model.ClassicalPerformance
import nl.obleria.npo.domain.model.ClassicalPerformanceType
import nl.obleria.npo.domain.model.ClassicalPerformer
import nl.obleria.npo.domain.model.ClassicalPerformerInstrument

class ClassicalPlaylistPerformanceMapper {

    fun parseClassicalPerformances(items: List<GetClassicalPlaylistPerformanceByIdQuery.PerformanceData>): List<ClassicalPerformance> {
        return buildList {
            items.forEach {
                val fields = it.classicalPerformanceFields
                // The performance's own first image is preferred. If it has none, the first image
                // of its first playlist is used, and otherwise the value stays null.
                val imageUrl = fields.images?.firstOrNull()?.url ?: it.classicalPlaylists?.firstOrNull()?.images?.firstOrNull()?.url
                val composers = fields.classicalComposers ?: emptyList()
                // Null entries, and entries without performer-instrument fields, are dropped
                // before mapping.
                val performerInstruments = fields.classicalPerformancePerformerInstrument?.mapNotNull { it?.classicalPerformancePerformerInstrumentFields } ?: emptyList()
                // Conductors arrive in the same performer-instrument shape and are filtered the
                // same way, but only their performer part is used later.
                val conductors = fields.classicalConductors?.mapNotNull { it?.classicalPerformancePerformerInstrumentFields } ?: emptyList()
                val orchestras = fields.classicalOrchestras ?: emptyList()
                // When the concert is absent, a ClassicalConcert is still built, with a null id
                // and description and published set to false.
                val concert = fields.classicalConcerts?.classicalConcertsOverviewFields
                // fileDuration is converted to Long and divided by 1000 with integer division, so
                // 125999 becomes 125. A missing value gives 0.
                add(
                    ClassicalPerformance(
                        type = ClassicalPerformanceType.PLAYLIST,
                        id = fields.id ?: "",
                        mid = fields.player?.mid ?: "",
                        null,
                        feedName = it.classicalPlaylists?.firstOrNull()?.name,
                        null,
                        name = fields.name ?: "",
                        description = fields.description ?: "",
                        audioUrl = fields.file,
                        fileDuration = (fields.fileDuration?.toLong()?.div(1000)) ?: 0L,
                        imageUrl = imageUrl,
                        order = fields.order,
                        classicalConcert = ClassicalConcert(
                            id = concert?.id,
                            published = concert?.published == true,
                            description = concert?.description,
                        ),
                        classicalComposers = composers.map {
                            // A null composer entry still yields a ClassicalComposer whose id and
                            // name are both null.
                            val composer = it?.classicalComposersFields
                            ClassicalComposer(
                                id = composer?.id,
                                name = composer?.name,
                            )
                        },
                        classicalPerformerInstruments = performerInstruments.map {
                            // Missing performer or instrument data yields objects with null id and
                            // name rather than skipping the pair.
                            val performer = it.classicalPerformers?.classicalPerformersFields
                            val instrument = it.classicalInstruments?.classicalInstrumentsFields
                            ClassicalPerformerInstrument(
                                performer = ClassicalPerformer(
                                    id = performer?.id,
                                    name = performer?.name,
                                ),
                                instrument = ClassicalInstrument(
                                    id = instrument?.id,
                                    name = instrument?.name,
                                )
                            )
                        },
                        classicalConductors = conductors.map {
                            // Only a performer is passed here, so the instrument is left to the
                            // constructor's default.
                            val performer = it.classicalPerformers?.classicalPerformersFields
                            ClassicalPerformerInstrument(
                                performer = ClassicalPerformer(
                                    id = performer?.id,
                                    name = performer?.name,
                                )
                            )
                        },
                        classicalOrchestras = orchestras.map {
                            // Null orchestra entries are kept as orchestras with a null id and
                            // name.
                            val orchestra = it?.classicalOrchestrasFields
                            ClassicalOrchestra(
                                id = orchestra?.id,
                                name = orchestra?.name
                            )
                        }
                    )
                )
            }
        }
    }
}
