/*
 * Converts a full performance record, ClassicalPerformanceFields, between JSON and Kotlin. The
 * record has six scalar fields, six nullable lists of nested entries and two nullable nested
 * objects. fromJson fills one local per name as selectName matches it, in whatever order the
 * response lists them, and builds the record once no listed name remains. toJson delegates to
 * writeProgramme, which writes all fourteen names in list order, nulls included. Nested values go
 * through per-entry adapters composed with obj, nullable and list, using the same composition in
 * both directions.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

internal object ClassicalPerformanceFieldsAdapter : Adapter<ClassicalPerformanceFields> {
    /**
     * Each name's position is its branch number in fromJson, from 0 to 13, so reordering the list
     * without the branches would put values into the wrong fields; for example file_duration is
     * index 4 and lands in fileDuration.
     */
    private val RESPONSE_NAMES = listOf(
        "id", "name", "description", "file", "file_duration", "order",
        "images", "classical_composers", "classical_eras",
        "classical_performance_performer_instrument", "classical_conductors",
        "classical_orchestras", "classical_concerts", "player",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalPerformanceFields {
        // Every field starts null and stays null if its name never appears, so a partial object
        // still yields a record.
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var file: String? = null
        var fileDuration: Int? = null
        var order: Int? = null
        var images: List<ClassicalPerformanceFields.ImageEntry?>? = null
        var classicalComposers: List<ClassicalPerformanceFields.ClassicalComposerEntry?>? = null
        var classicalEras: List<ClassicalPerformanceFields.ClassicalEraEntry?>? = null
        var classicalPerformancePerformerInstrument: List<ClassicalPerformanceFields.ClassicalPerformerInstrumentEntry?>? = null
        var classicalConductors: List<ClassicalPerformanceFields.ClassicalConductorEntry?>? = null
        var classicalOrchestras: List<ClassicalPerformanceFields.ClassicalOrchestraEntry?>? = null
        var classicalConcerts: ClassicalPerformanceFields.ClassicalConcertsEntry? = null
        var player: ClassicalPerformanceFields.PlayerEntry? = null
        // Any selectName result outside 0 to 13 leaves the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each scalar uses a nullable adapter, so a JSON null is stored as null rather
                // than rejected.
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                3 -> file = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                4 -> fileDuration = NullableIntAdapter.fromJson(reader, customScalarAdapters) as Int?
                5 -> order = NullableIntAdapter.fromJson(reader, customScalarAdapters) as Int?
                6 -> images = ImageAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<ClassicalPerformanceFields.ImageEntry?>?
                7 -> classicalComposers = ClassicalPerformanceClassicalComposerEntryAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // Entry lists are read as nullable lists of nullable objects, so both a null list
                // and null items inside it are kept. From classical_composers onward the chains
                // use obj(true), which buffers each item so that entry adapters such as
                // ClassicalPerformanceClassicalEraEntryAdapter can rewind and reread it.
                8 -> classicalEras = ClassicalPerformanceClassicalEraEntryAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                9 -> classicalPerformancePerformerInstrument = PerformerRefAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                10 -> classicalConductors = ClassicalOccasionAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                11 -> classicalOrchestras = TypedFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // classical_concerts and player are single objects, not lists, so their chains
                // stop at nullable() without list().
                12 -> classicalConcerts = TypenameWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) as ClassicalPerformanceFields.ClassicalConcertsEntry?
                13 -> player = ClassicalPerformancePlayerEntryAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as ClassicalPerformanceFields.PlayerEntry?
                else -> break
            }
        }
        // All fourteen locals pass straight through, and no field is unwrapped with !!.
        return ClassicalPerformanceFields(
            id = id, name = name, description = description, file = file,
            fileDuration = fileDuration, order = order, images = images,
            classicalComposers = classicalComposers, classicalEras = classicalEras,
            classicalPerformancePerformerInstrument = classicalPerformancePerformerInstrument,
            classicalConductors = classicalConductors, classicalOrchestras = classicalOrchestras,
            classicalConcerts = classicalConcerts, player = player,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformanceFields,
    ) {
        writeProgramme(writer, customScalarAdapters, value)
    }

    /**
     * Writes names only, without beginObject, so the enclosing object must already be open.
     */
    fun writeProgramme(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformanceFields,
    ) {
        // Names follow RESPONSE_NAMES order, and each is written even when its value is null, so
        // every key appears in the output.
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("file")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.file)
        writer.name("file_duration")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.fileDuration)
        writer.name("order")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.order)
        writer.name("images")
        // Each chain below mirrors its branch in fromJson; changing obj() versus obj(true), or a
        // nullable(), on one side only would make writing and reading disagree.
        ImageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
        writer.name("classical_composers")
        ClassicalPerformanceClassicalComposerEntryAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalComposers)
        writer.name("classical_eras")
        ClassicalPerformanceClassicalEraEntryAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalEras)
        writer.name("classical_performance_performer_instrument")
        PerformerRefAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalPerformancePerformerInstrument)
        writer.name("classical_conductors")
        ClassicalOccasionAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalConductors)
        writer.name("classical_orchestras")
        TypedFragmentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.classicalOrchestras)
        writer.name("classical_concerts")
        // A null classicalConcerts is written as JSON null through the nullable() wrapper.
        TypenameWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.classicalConcerts)
        writer.name("player")
        ClassicalPerformancePlayerEntryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.player)
    }
}
