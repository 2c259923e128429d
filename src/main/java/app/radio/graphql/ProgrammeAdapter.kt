package app.radio.graphql

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads and writes the flat field set of a classical performance. Every field is optional: a key
 * that never appears leaves its property null rather than failing.
 */
internal object ProgrammeAdapter : ResponseAdapter<ClassicalPerformanceFields> {
    /**
     * Order matters: selectName returns a position in this list and the when branches below are
     * keyed by that position, so inserting or reordering a name shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf(
        "id", "name", "description", "file", "file_duration", "order",
        "images", "classical_composers", "classical_eras",
        "classical_performance_performer_instrument", "classical_conductors",
        "classical_orchestras", "classical_concerts", "player",
    )

    override fun deserialize(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ClassicalPerformanceFields {
        // All locals start null, so an empty object yields a ClassicalPerformanceFields with every
        // property null.
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var file: String? = null
        var fileDuration: Int? = null
        var order: Int? = null
        var images: List<ClassicalPerformanceFields.ImageEntry?>? = null
        var classicalComposers: List<Any?>? = null
        var classicalEras: List<Any?>? = null
        var classicalPerformancePerformerInstrument: List<Any?>? = null
        var classicalConductors: List<Any?>? = null
        var classicalOrchestras: List<Any?>? = null
        var classicalConcerts: ClassicalPerformanceFields.ClassicalConcertsEntry? = null
        var player: ClassicalPerformanceFields.PlayerEntry? = null
        // One pass per key, so fields may arrive in any order; a key seen twice keeps its later
        // value.
        while (true) {
            // Any result outside 0..13 ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // Keys 7 to 11 pass true to Adapters.list, while 12 and 13 use a shorter chain.
                // Keep each chain identical to the one writeProgramme uses for the same key so a
                // written object reads back the same.
                0 -> id = Adapters.nullableString.deserialize(reader, customScalarAdapters) as String?
                1 -> name = Adapters.nullableString.deserialize(reader, customScalarAdapters) as String?
                2 -> description = Adapters.nullableString.deserialize(reader, customScalarAdapters) as String?
                3 -> file = Adapters.nullableString.deserialize(reader, customScalarAdapters) as String?
                4 -> fileDuration = Adapters.nullableInt.deserialize(reader, customScalarAdapters) as Int?
                5 -> order = Adapters.nullableInt.deserialize(reader, customScalarAdapters) as Int?
                6 -> images = Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(ImageAdapter)))).deserialize(reader, customScalarAdapters) as List<ClassicalPerformanceFields.ImageEntry?>?
                7 -> classicalComposers = Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(TypenameFragmentAdapter, true)))).deserialize(reader, customScalarAdapters) as List<Any?>?
                8 -> classicalEras = Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(ClassicalPerformanceAdapter3, true)))).deserialize(reader, customScalarAdapters) as List<Any?>?
                9 -> classicalPerformancePerformerInstrument = Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(PerformerRefAdapter, true)))).deserialize(reader, customScalarAdapters) as List<Any?>?
                10 -> classicalConductors = Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(ClassicalOccasionAdapter, true)))).deserialize(reader, customScalarAdapters) as List<Any?>?
                11 -> classicalOrchestras = Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(TypedFragmentAdapter, true)))).deserialize(reader, customScalarAdapters) as List<Any?>?
                12 -> classicalConcerts = Adapters.notNull(Adapters.list(TypenameWrapperAdapter, true)).deserialize(reader, customScalarAdapters) as ClassicalPerformanceFields.ClassicalConcertsEntry?
                13 -> player = Adapters.notNull(Adapters.list(MidAdapter2)).deserialize(reader, customScalarAdapters) as ClassicalPerformanceFields.PlayerEntry?
                else -> break
            }
        }
        // Built only after the loop, so a field's position in the JSON never affects the result.
        return ClassicalPerformanceFields(
            id = id, name = name, description = description, file = file,
            fileDuration = fileDuration, order = order, images = images,
            classicalComposers = classicalComposers, classicalEras = classicalEras,
            classicalPerformancePerformerInstrument = classicalPerformancePerformerInstrument,
            classicalConductors = classicalConductors, classicalOrchestras = classicalOrchestras,
            classicalConcerts = classicalConcerts, player = player,
        )
    }

    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformanceFields,
    ) {
        // Delegates so ProgrammeNodeAdapter can reuse writeProgramme to add these fields after its
        // own __typename.
        writeProgramme(writer, customScalarAdapters, value)
    }

    /**
     * Has no object start or end step of its own, so the caller owns the enclosing object;
     * ProgrammeNodeAdapter relies on this to put __typename and these fields in one object. Keys
     * and order match RESPONSE_NAMES.
     */
    fun writeProgramme(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClassicalPerformanceFields,
    ) {
        // writer.n is called for every key whatever the value, and null properties go to the
        // nullable adapters unchanged.
        writer.n("id")
        Adapters.nullableString.serialize(writer, customScalarAdapters, value.id)
        writer.n("name")
        Adapters.nullableString.serialize(writer, customScalarAdapters, value.name)
        writer.n("description")
        Adapters.nullableString.serialize(writer, customScalarAdapters, value.description)
        writer.n("file")
        Adapters.nullableString.serialize(writer, customScalarAdapters, value.file)
        writer.n("file_duration")
        Adapters.nullableInt.serialize(writer, customScalarAdapters, value.fileDuration)
        writer.n("order")
        Adapters.nullableInt.serialize(writer, customScalarAdapters, value.order)
        writer.n("images")
        // Each list field's adapter chain must stay the same as the one deserialize uses for that
        // key.
        Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(ImageAdapter)))).serialize(writer, customScalarAdapters, value.images)
        writer.n("classical_composers")
        Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(TypenameFragmentAdapter, true)))).serialize(writer, customScalarAdapters, value.classicalComposers)
        writer.n("classical_eras")
        Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(ClassicalPerformanceAdapter3, true)))).serialize(writer, customScalarAdapters, value.classicalEras)
        writer.n("classical_performance_performer_instrument")
        Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(PerformerRefAdapter, true)))).serialize(writer, customScalarAdapters, value.classicalPerformancePerformerInstrument)
        writer.n("classical_conductors")
        Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(ClassicalOccasionAdapter, true)))).serialize(writer, customScalarAdapters, value.classicalConductors)
        writer.n("classical_orchestras")
        Adapters.notNull(Adapters.nullable(Adapters.notNull(Adapters.list(TypedFragmentAdapter, true)))).serialize(writer, customScalarAdapters, value.classicalOrchestras)
        writer.n("classical_concerts")
        Adapters.notNull(Adapters.list(TypenameWrapperAdapter, true)).serialize(writer, customScalarAdapters, value.classicalConcerts)
        writer.n("player")
        Adapters.notNull(Adapters.list(MidAdapter2)).serialize(writer, customScalarAdapters, value.player)
    }
}
