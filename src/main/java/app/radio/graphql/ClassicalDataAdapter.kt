package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

public object ClassicalDataAdapter : x5.a_2<TelroRoFields.ClassicalData2> {
  /**
   * The seven names map by position to branches 0 to 6 in b, and a writes the same keys in this
   * order. Keep all three in step when adding or removing a field.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "composer",
    "ensemble",
    "conductor",
    "soloist_ensemble",
    "complete_work",
    "label_number",
    "label",
  )

  public override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TelroRoFields.ClassicalData2 {
    var __composer: String? = null
    var __ensemble: String? = null
    var __conductor: String? = null
    var __soloistEnsemble: String? = null
    var __completeWork: String? = null
    var __labelNumber: String? = null
    var __label: String? = null
    // Fields may arrive in any order. Any index outside 0..6 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __composer = x5.b_2.i.b(reader, customScalarAdapters)
        1 -> __ensemble = x5.b_2.i.b(reader, customScalarAdapters)
        2 -> __conductor = x5.b_2.i.b(reader, customScalarAdapters)
        3 -> __soloistEnsemble = x5.b_2.i.b(reader, customScalarAdapters)
        4 -> __completeWork = x5.b_2.i.b(reader, customScalarAdapters)
        5 -> __labelNumber = x5.b_2.i.b(reader, customScalarAdapters)
        6 -> __label = x5.b_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fields that never appeared stay null, so an empty object gives a ClassicalData2 whose seven
    // fields are all null.
    return TelroRoFields.ClassicalData2(
      composer = __composer,
      ensemble = __ensemble,
      conductor = __conductor,
      soloistEnsemble = __soloistEnsemble,
      completeWork = __completeWork,
      labelNumber = __labelNumber,
      label = __label
    )
  }

  /**
   * Always names all seven keys, even when a value is null, so the set of keys written is fixed.
   */
  public override fun a(
    writer: b6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TelroRoFields.ClassicalData2,
  ) {
    writer.n("composer")
    x5.b_2.i.a(writer, customScalarAdapters, value.composer)
    writer.n("ensemble")
    x5.b_2.i.a(writer, customScalarAdapters, value.ensemble)
    writer.n("conductor")
    x5.b_2.i.a(writer, customScalarAdapters, value.conductor)
    writer.n("soloist_ensemble")
    x5.b_2.i.a(writer, customScalarAdapters, value.soloistEnsemble)
    writer.n("complete_work")
    x5.b_2.i.a(writer, customScalarAdapters, value.completeWork)
    writer.n("label_number")
    x5.b_2.i.a(writer, customScalarAdapters, value.labelNumber)
    writer.n("label")
    x5.b_2.i.a(writer, customScalarAdapters, value.label)
  }
}
