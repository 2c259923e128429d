package app.graphql.adapters

import app.apollo.Adapters.intAdapter
import app.apollo.Adapters.list
import app.apollo.Adapters.notNull
import app.apollo.Adapters.nullable
import app.apollo.ResponseAdapter
import app.graphql.ClassicalTracksQuery
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TotalDataAdapter : ResponseAdapter<ClassicalTracksQuery.Tracks> {
  /**
   * The when branches depend on these indices: "total" is 0 and "data" is 1, so reordering KEYS
   * means renumbering them. JSON key order is irrelevant: {"data":[],"total":3} sets both.
   */
  private val KEYS = listOf("total", "data")
  override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ClassicalTracksQuery.Tracks) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalTracksQuery.Tracks {
    var total: Int? = null
    var data: List<ClassicalTracksQuery.Datum?>? = null
    while(true) {
      when(reader.selectName(KEYS)) {
        0 -> total = intAdapter.deserialize(reader, customScalarAdapters)
        1 -> data =
            notNull(nullable(notNull(list(TracksDatumAdapter)))).deserialize(reader, customScalarAdapters)
        else -> break
      }
    }
    // total is required and throws NullPointerException if missing, while data may stay null.
    return ClassicalTracksQuery.Tracks(total!!, data)
  }

  fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ClassicalTracksQuery.Tracks) {
      writer.n("total")
      intAdapter.serialize(writer, customScalarAdapters, value.total)
      writer.n("data")
      notNull(nullable(notNull(list(TracksDatumAdapter)))).serialize(writer, customScalarAdapters, value.data)
  }
}
