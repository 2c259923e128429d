/*
 * Decodes a polymorphic body by locating __typename, then rewinding and letting each fragment
 * adapter whose possible type matches read the whole object. The two checks are independent, so
 * assets, text, both or neither may be set. toJson writes __typename, then each non-null
 * fragment's fields, into the caller's open object.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object RadioBroadcastItemBodyAdapter :
    Adapter<RadioBroadcastItemFields.Body2> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RadioBroadcastItemFields.Body2 {
    var text: RadioBroadcastItemFields.BodyText? = null
    var typename: String? = null
    var assets: RadioBroadcastItemFields.BodyAssets? = null

    // Only __typename is sought; any other index ends the scan.
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break@loop
      }
    }

    // Throws IllegalStateException when the object has no __typename, since neither fragment can
    // be chosen without it.
    check(typename != null) {
      "__typename was not found"
    }

    if (possibleTypes("radio_broadcast_item_body_assets").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      // Rewinding returns to the first field so the fragment adapter sees all keys, including
      // those before __typename.
      reader.rewind()
      assets = AssetListAdapter.fromJson(reader, customScalarAdapters) as RadioBroadcastItemFields.BodyAssets
    }


    // Example: typename radio_broadcast_item_body_text fails the check above and passes this one,
    // giving text set and assets null.
    if (possibleTypes("radio_broadcast_item_body_text").evaluate(
        customScalarAdapters.adapterContext.variables(), typename,
        customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      text = RadioBroadcastItemBodyTextAdapter.fromJson(reader, customScalarAdapters) as RadioBroadcastItemFields.BodyText
    }


    return RadioBroadcastItemFields.Body2(
      text = text,
      assets = assets,
      typename = typename
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RadioBroadcastItemFields.Body2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.assets != null) {
      AssetListAdapter.toJson(writer, customScalarAdapters, value.assets)
    }

    if (value.text != null) {
      RadioBroadcastItemBodyTextAdapter.toJson(writer, customScalarAdapters, value.text)
    }

  }
}
