package app.graphql.adapters

import app.apollo.Adapters.stringAdapter
import app.apollo.ResponseAdapter
import app.graphql.GetHomeContentQuery
import app.radio.graphql.RadioBrandAdapter
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypenameHolderAdapter : ResponseAdapter<GetHomeContentQuery.ProgramItem> {
  private val KEYS = listOf("__typename")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.ProgramItem) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.ProgramItem {
    var typename: String? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> typename = stringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has already consumed the fields. Rewinding lets RadioBrandAdapter read the same
    // object again from its first field.
    reader.rewind()
    val programFields = RadioBrandAdapter.deserialize(reader, customScalarAdapters)
    // A missing "__typename" makes this throw NullPointerException instead of returning a partial
    // item.
    return GetHomeContentQuery.ProgramItem(typename!!, programFields)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.ProgramItem) {
      writer.n("__typename")
      stringAdapter.serialize(writer, customScalarAdapters, value.typename)
      // RadioBrandAdapter writes its fields into the same object, right after "__typename".
      RadioBrandAdapter.write(writer, customScalarAdapters, value.programFields)
  }
}
