/*
 * Converts a performance-performer-instrument link record between JSON and
 * ClassicalPerformancePerformerInstrumentFields. The record holds three nullable string ids, a
 * nullable int order and two nullable nested objects. fromJson stores each value in a local as
 * selectName matches its name, and it builds the record once no listed name is left. toJson writes
 * all six names in list order. The nested classical_instruments object goes through
 * ClassicalPerformancePerformerInstrumentClassicalInstrumentsAdapter, whose rewind depends on the
 * buffering that obj(true) provides here.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

public object ClassicalPerformancePerformerInstrumentFieldsAdapter :
    Adapter<ClassicalPerformancePerformerInstrumentFields> {
  /**
   * Each name's position is its branch number in fromJson, from 0 to 5. Change the list and the branches
   * together.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "performance_id",
    "performer_id",
    "instrument_id",
    "order",
    "classical_performers",
    "classical_instruments",
  )

  public override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalPerformancePerformerInstrumentFields {
    // All six locals start null; a name missing from the response leaves its field null, and no
    // field is unwrapped with !!.
    var __performanceId: String? = null
    var __performerId: String? = null
    var __instrumentId: String? = null
    var __order: Int? = null
    var __classicalPerformers: ClassicalPerformancePerformerInstrumentFields.ClassicalPerformers? =
        null
    var __classicalInstruments:
        ClassicalPerformancePerformerInstrumentFields.ClassicalInstruments? = null
    // Names may come in any order; a selectName result outside 0 to 5 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __performanceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __performerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> __instrumentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // order is the only non-string field, so it uses NullableIntAdapter rather than NullableStringAdapter. toJson must use
        // the same adapter.
        3 -> __order = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The two nested objects go through obj(true), unlike the list chains built with
        // obj(false). toJson repeats these exact chains so that writing matches reading.
        4 -> __classicalPerformers =
            TypedRefAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        // obj(true) buffers this object before the wrapped adapter reads it, which that adapter's
        // rewind call needs.
        5 -> __classicalInstruments =
            ClassicalPerformancePerformerInstrumentClassicalInstrumentsAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // An empty object therefore yields a record whose six fields are all null.
    return ClassicalPerformancePerformerInstrumentFields(
      performanceId = __performanceId,
      performerId = __performerId,
      instrumentId = __instrumentId,
      order = __order,
      classicalPerformers = __classicalPerformers,
      classicalInstruments = __classicalInstruments
    )
  }

  /**
   * Writes names only, without beginObject, so the enclosing object must already be open.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalPerformancePerformerInstrumentFields,
  ) {
    // Every name is written even when its value is null, so the output always has all six keys.
    writer.name("performance_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.performanceId)
    writer.name("performer_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.performerId)
    writer.name("instrument_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.instrumentId)
    writer.name("order")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.order)
    // A null classicalPerformers is written as JSON null through nullable().
    writer.name("classical_performers")
    TypedRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.classicalPerformers)
    writer.name("classical_instruments")
    ClassicalPerformancePerformerInstrumentClassicalInstrumentsAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.classicalInstruments)
  }
}
