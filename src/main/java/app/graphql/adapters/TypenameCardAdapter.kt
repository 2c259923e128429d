package app.graphql.adapters

import app.apollo.Adapters.stringAdapter
import app.apollo.ResponseAdapter
import app.graphql.ClassicalTracksQuery
import app.radio.graphql.ClassicalAlbumAdapter
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypenameCardAdapter : ResponseAdapter<ClassicalTracksQuery.Item> {
  private val KEYS = listOf("__typename")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ClassicalTracksQuery.Item) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalTracksQuery.Item {
    var typename: String? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> typename = stringAdapter.deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop has consumed the object's fields. Rewinding lets ClassicalAlbumAdapter read the
    // same object again from its first field.
    reader.rewind()
    val telroRoFields = ClassicalAlbumAdapter.deserialize(reader, customScalarAdapters)
    // Throws NullPointerException when "__typename" was absent.
    return ClassicalTracksQuery.Item(typename!!, telroRoFields)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ClassicalTracksQuery.Item) {
      writer.n("__typename")
      stringAdapter.serialize(writer, customScalarAdapters, value.typename)
    // The track fields are written into the same object, after "__typename".
    ClassicalAlbumAdapter.write(writer, customScalarAdapters, value.telroRoFields)
  }
}
