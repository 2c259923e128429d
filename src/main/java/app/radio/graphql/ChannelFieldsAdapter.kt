/*
 * Converts a channel, together with its nested channels, between JSON and ChannelFields. fromJson
 * fills five locals as selectName reports keys. It passes "children" to ChannelChildChannelAdapter
 * as a list and "parent" to ChannelParentChannelAdapter as one object, then builds ChannelFields.
 * toJson writes the keys back in RESPONSE_NAMES order through the same adapters. Every field is
 * nullable, so a channel with none of the keys still decodes.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

public object ChannelFieldsAdapter : Adapter<ChannelFields> {
  /**
   * Each name's position is its branch number in fromJson. Reorder this list and the branches together,
   * or values land in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name",
    "slug",
    "children",
    "parent",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelFields {
    var __id: String? = null
    var __name: String? = null
    var __slug: String? = null
    var __children: List<ChannelFields.ChildChannel?>? = null
    var __parent: ChannelFields.ParentChannel? = null
    // Ends on any selectName result outside 0..4.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> __slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // children and parent map to different nested types, so ChannelChildChannelAdapter and
        // ChannelParentChannelAdapter cannot be swapped. toJson must use the same adapter chains as fromJson.
        3 -> __children = ChannelChildChannelAdapter.obj().nullable().list().nullable()
            .fromJson(reader, customScalarAdapters)
        // Unlike children, there is no list() here. "parent" is a single object or null, such as
        // {"id":"1","slug":"a","name":"A"}.
        4 -> __parent = ChannelParentChannelAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Keys never seen leave their field null, so {"id":"7"} yields ChannelFields(id = "7", name =
    // null, slug = null, children = null, parent = null).
    return ChannelFields(
      id = __id,
      name = __name,
      slug = __slug,
      children = __children,
      parent = __parent
    )
  }

  /**
   * Writes every key even when its value is null, and adds no braces of its own.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelFields,
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("children")
    // A null children list is written as JSON null, and null entries inside the list are written
    // as null too.
    ChannelChildChannelAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.children)
    writer.name("parent")
    ChannelParentChannelAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.parent)
  }
}
