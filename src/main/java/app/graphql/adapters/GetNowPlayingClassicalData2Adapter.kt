/*
 * Maps a flat JSON object of seven optional text fields (composer, ensemble, conductor,
 * soloist_ensemble, complete_work, label_number and label) to ClassicalData2 and back. Each field
 * may be absent or JSON null, and either way the Kotlin property stays null. On writing, every
 * property is emitted under its snake_case name, and a null property is written as JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import app.graphql.GetNowPlayingQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object GetNowPlayingClassicalData2Adapter : Adapter<GetNowPlayingQuery.ClassicalData2> {
  /**
   * The index of each name is its case number in fromJson. For example, selectName returning 3
   * means "soloist_ensemble", which sets soloistEnsemble.
   */
  private val RESPONSE_NAMES = listOf("composer","ensemble","conductor","soloist_ensemble","complete_work","label_number","label")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetNowPlayingQuery.ClassicalData2 {
    // All seven locals start as null and none is forced with !! at construction, so a response
    // missing any or all fields still yields a ClassicalData2.
    var composer: String? = null
    var ensemble: String? = null
    var conductor: String? = null
    var soloistEnsemble: String? = null
    var completeWork: String? = null
    var labelNumber: String? = null
    var label: String? = null
    // The loop stops on an index outside 0..6. If a name appears twice, the later value overwrites
    // the earlier one, since each branch simply assigns.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> composer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> ensemble = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> conductor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> soloistEnsemble = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> completeWork = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> labelNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetNowPlayingQuery.ClassicalData2(
      composer = composer,
      ensemble = ensemble,
      conductor = conductor,
      soloistEnsemble = soloistEnsemble,
      completeWork = completeWork,
      labelNumber = labelNumber,
      label = label
    )
  }

  /**
   * The caller opens and closes the enclosing object. Keys are written in the same order as
   * RESPONSE_NAMES, and all seven are written even when their values are null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetNowPlayingQuery.ClassicalData2
  ) {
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
