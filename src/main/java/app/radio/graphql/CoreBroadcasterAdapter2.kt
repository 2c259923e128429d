package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

public object CoreBroadcasterAdapter2 : x5.a_2<ProgramFields.CoreBroadcaster> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "name",
  )

  public override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProgramFields.CoreBroadcaster {
    var __name: String? = null
    // Only name is recognised. Any other index ends the loop, and if name never appears the result
    // holds null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __name = x5.b_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return ProgramFields.CoreBroadcaster(
      name = __name
    )
  }

  /**
   * Always writes the name key, so the output has the same shape as the input b accepts.
   */
  public override fun a(
    writer: b6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProgramFields.CoreBroadcaster,
  ) {
    writer.n("name")
    x5.b_2.i.a(writer, customScalarAdapters, value.name)
  }
}
