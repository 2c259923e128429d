/*
 * Converts between a JSON object and TelroRoFields.ClassicalData2, which has seven nullable string
 * fields. fromJson reads names matched against RESPONSE_NAMES, decodes each value with
 * NullableStringAdapter, and then builds the data class. toJson writes the same seven keys with
 * the same adapter. Neither method opens or closes the JSON object, so the caller must already
 * have the reader or writer positioned inside one.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

public object ClassicalDataAdapter : Adapter<TelroRoFields.ClassicalData2> {
  /**
   * The seven names map by position to branches 0 to 6 in fromJson, and toJson writes the same keys in this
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

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TelroRoFields.ClassicalData2 {
    // Each field starts as null, so a key missing from the input leaves that property null in the
    // result. A repeated key keeps its last value.
    var __composer: String? = null
    var __ensemble: String? = null
    var __conductor: String? = null
    var __soloistEnsemble: String? = null
    var __completeWork: String? = null
    var __labelNumber: String? = null
    var __label: String? = null
    while (true) {
      // selectName gives the position of the current name in RESPONSE_NAMES, so 0 is composer and
      // 6 is label. Any other result ends the loop, and the object is built from what was read so
      // far.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __composer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __ensemble = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> __conductor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> __soloistEnsemble = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> __completeWork = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> __labelNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> __label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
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

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TelroRoFields.ClassicalData2,
  ) {
    // Every key is written on each call, even when its value is null. A value with only composer
    // set still yields seven keys, six of them null.
    writer.name("composer")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.composer)
    writer.name("ensemble")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ensemble)
    writer.name("conductor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.conductor)
    writer.name("soloist_ensemble")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.soloistEnsemble)
    writer.name("complete_work")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.completeWork)
    writer.name("label_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.labelNumber)
    writer.name("label")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
  }
}
