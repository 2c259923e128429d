/*
 * Converts the concert fragment between JSON and ClassicalConcertFields by matching each key to
 * its index in a fixed name list. fromJson gathers four scalars and eight nested values into
 * locals, then builds the result once selectName returns anything outside that list. toJson writes
 * all twelve keys back in list order, nulls included. Each nested key is handled by another
 * adapter wrapped in obj(true) and nullable, plus list for list fields. Read and write use the
 * same chain for each key, so the two must change together.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the classical_concert_fields fragment. It has no object start or end of its own: the
 * caller reads __typename from the same object first and owns the enclosing braces. Every nested
 * entry carries its own __typename, so those objects are buffered.
 */
internal object ClassicalConcertFieldsAdapter : Adapter<ClassicalConcertFields> {
    /**
     * A name's position is its branch number in fromJson: "core_broadcasters" is index 8 and lands
     * in broadcasters. Reorder the names only together with the branches, or values go into the
     * wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "id", "description", "recorded_at", "published", "classical_venues", "classical_performances",
        "classical_occasions", "classical_composers", "core_broadcasters", "classical_performers",
        "classical_performance_performer_instrument", "classical_conductors",
    )

    /**
     * Every local starts as null, and a key sent twice keeps its last value. Keys never sent stay
     * null, except published, which is checked at the end.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalConcertFields {
        var id: String? = null
        var description: String? = null
        var recordedAt: String? = null
        var published: Boolean? = null
        var venues: ClassicalConcertFields.ClassicalVenue2? = null
        var performances: List<ClassicalConcertFields.ClassicalPerformance2?>? = null
        var occasions: List<ClassicalConcertFields.ClassicalOccasion2?>? = null
        var composers: List<ClassicalConcertFields.ClassicalComposer2?>? = null
        var broadcasters: List<ClassicalConcertFields.CoreBroadcaster?>? = null
        var performers: List<ClassicalConcertFields.ClassicalPerformer2?>? = null
        var performerInstruments: List<ClassicalConcertFields.ClassicalPerformancePerformerInstrument?>? = null
        var conductors: List<ClassicalConcertFields.ClassicalConductor?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> recordedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the string fields, published goes through the non-nullable BooleanAdapter
                // rather than a nullable one.
                3 -> published = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // classical_venues is a single object, not a list, so only nullable wraps it. The
                // JSON value must be one object or null.
                4 -> venues = ClassicalConcertClassicalVenue2Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // This list and those below keep both a JSON null list and null entries inside a
                // list. For example, [null] gives a one-item list holding null.
                5 -> performances = ProgrammeNodeAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                6 -> occasions = ClassicalOccasionsAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                7 -> composers = ClassicalComposerAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                8 -> broadcasters = ClassicalConcertCoreBroadcasterAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                // The performers and performerInstruments keys use two different adapters,
                // BrandRefNodeAdapter and BrandNodeAdapter, matched to their declared element
                // types. toJson repeats this pairing.
                9 -> performers = BrandRefNodeAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                10 -> performerInstruments = BrandNodeAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                11 -> conductors = ClassicalConductorAdapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // published is the only required field; the !! throws when the response left it out.
        return ClassicalConcertFields(
            id = id,
            description = description,
            recordedAt = recordedAt,
            published = published!!,
            venues = venues,
            performances = performances,
            occasions = occasions,
            composers = composers,
            broadcasters = broadcasters,
            performers = performers,
            performerInstruments = performerInstruments,
            conductors = conductors,
        )
    }

    /**
     * Every key is written, even when its value is null, so the output always carries all twelve
     * names after whatever the caller has already written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalConcertFields) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("recorded_at")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.recordedAt)
        writer.name("published")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.published)
        writer.name("classical_venues")
        // This mirrors the read: a single nullable object, with __typename and the venue fields
        // written inside it by the nested adapter.
        ClassicalConcertClassicalVenue2Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.venues)
        writer.name("classical_performances")
        ProgrammeNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.performances)
        writer.name("classical_occasions")
        ClassicalOccasionsAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.occasions)
        writer.name("classical_composers")
        ClassicalComposerAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.composers)
        writer.name("core_broadcasters")
        // Each broadcaster entry is written as __typename followed by its fragment fields, the
        // shape that ClassicalConcertCoreBroadcasterAdapter reads back.
        ClassicalConcertCoreBroadcasterAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.broadcasters)
        writer.name("classical_performers")
        BrandRefNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.performers)
        writer.name("classical_performance_performer_instrument")
        BrandNodeAdapter.obj(true).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.performerInstruments)
        writer.name("classical_conductors")
        ClassicalConductorAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.conductors)
    }
}
