package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

public object ClassicalPerformanceAdapter2 :
    x5.a_2<ClassicalPerformancePerformerInstrumentFields> {
  /**
   * Each name's position is its branch number in b, from 0 to 5. Change the list and the branches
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
      fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalPerformancePerformerInstrumentFields {
    var __performanceId: String? = null
    var __performerId: String? = null
    var __instrumentId: String? = null
    var __order: Int? = null
    var __classicalPerformers: ClassicalPerformancePerformerInstrumentFields.ClassicalPerformers? =
        null
    var __classicalInstruments:
        ClassicalPerformancePerformerInstrumentFields.ClassicalInstruments? = null
    while (true) {
      // Fields may arrive in any order. Any index outside 0..5 ends the loop, and fields never
      // seen stay null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __performanceId = x5.b_2.i.b(reader, customScalarAdapters)
        1 -> __performerId = x5.b_2.i.b(reader, customScalarAdapters)
        2 -> __instrumentId = x5.b_2.i.b(reader, customScalarAdapters)
        // order is the only non-string field, so it uses x5.b_2.k rather than x5.b_2.i. a must use
        // the same adapter.
        3 -> __order = x5.b_2.k.b(reader, customScalarAdapters)
        // The two nested objects go through x5.b_2.c with true, unlike the list chains built with
        // x5.b_2.d. a repeats these exact chains so that writing matches reading.
        4 -> __classicalPerformers =
            x5.b_2.b(x5.b_2.c(TypedRefAdapter, true)).b(reader,
            customScalarAdapters)
        5 -> __classicalInstruments =
            x5.b_2.b(x5.b_2.c(ClassicalInstrumentsAdapter2, true)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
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
   * Always names all six keys, in RESPONSE_NAMES order.
   */
  public override fun a(
    writer: b6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClassicalPerformancePerformerInstrumentFields,
  ) {
    writer.n("performance_id")
    x5.b_2.i.a(writer, customScalarAdapters, value.performanceId)
    writer.n("performer_id")
    x5.b_2.i.a(writer, customScalarAdapters, value.performerId)
    writer.n("instrument_id")
    x5.b_2.i.a(writer, customScalarAdapters, value.instrumentId)
    writer.n("order")
    x5.b_2.k.a(writer, customScalarAdapters, value.order)
    writer.n("classical_performers")
    x5.b_2.b(x5.b_2.c(TypedRefAdapter, true)).a(writer, customScalarAdapters,
        value.classicalPerformers)
    writer.n("classical_instruments")
    x5.b_2.b(x5.b_2.c(ClassicalInstrumentsAdapter2, true)).a(writer,
        customScalarAdapters, value.classicalInstruments)
  }
}
