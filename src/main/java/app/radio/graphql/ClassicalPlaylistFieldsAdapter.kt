/*
 * Converts a playlist, ClassicalPlaylistFields, made of a nullable id and description plus a
 * nullable list of nullable performance entries read through NodeTypenameAdapter. fromJson returns
 * from inside its loop as soon as selectName gives no listed index. toJson writes the three names
 * in the same order, nulls included.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ClassicalPlaylistFieldsAdapter : Adapter<ClassicalPlaylistFields> {
  /**
   * Index 0 is id, 1 is description and 2 is classical_performances; the branches in fromJson
   * depend on this order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "description",
      "classical_performances")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalPlaylistFields {
    var id: String? = null
    var description: String? = null
    var classicalPerformances: List<ClassicalPlaylistFields.ClassicalPerformance2?>? = null
    // There is no break: the else branch builds and returns the record, so only names seen up to
    // that point count.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
        2 -> classicalPerformances =
            NodeTypenameAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<ClassicalPlaylistFields.ClassicalPerformance2?>?
        else ->
          return ClassicalPlaylistFields(
                  id = id,
                  description = description,
                  classicalPerformances = classicalPerformances)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClassicalPlaylistFields
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("classical_performances")
    // Uses the same obj(true).nullable().list().nullable() chain as fromJson, so a written
    // playlist reads back with the same shape.
    NodeTypenameAdapter.obj(true).nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.classicalPerformances)
  }
}
