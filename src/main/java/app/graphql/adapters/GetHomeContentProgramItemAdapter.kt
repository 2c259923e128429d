/*
 * Maps a program item of GetHomeContentQuery to and from JSON, keeping its "__typename" together
 * with a ProgramFieldsAdapter result. fromJson first scans for "__typename" and then rewinds so
 * ProgramFieldsAdapter can parse the whole object, so the reader must support rewind. writeValue
 * writes the typename and then hands the remaining fields to ProgramFieldsAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetHomeContentQuery
import app.radio.graphql.ProgramFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetHomeContentProgramItemAdapter : Adapter<GetHomeContentQuery.ProgramItem> {
  private val KEYS = listOf("__typename")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.ProgramItem) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.ProgramItem {
    var typename: String? = null
    while(true) {
      // The loop ends on the first name other than "__typename" or at the end of the object, so
      // typename stays null when the key never appears.
      when(reader.selectName(KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has already consumed the fields. Rewinding lets ProgramFieldsAdapter read the same
    // object again from its first field.
    reader.rewind()
    val programFields = ProgramFieldsAdapter.fromJson(reader, customScalarAdapters)
    // A null typename makes !! throw NullPointerException, so every program item must carry
    // "__typename".
    return GetHomeContentQuery.ProgramItem(typename!!, programFields)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.ProgramItem) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // ProgramFieldsAdapter writes its fields into the same object, right after "__typename".
      ProgramFieldsAdapter.toJson(writer, customScalarAdapters, value.programFields)
  }
}
