package app.radio.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

public object CategoryAdapter : x5.a_2<ChannelFields> {
  /**
   * Each name's position is its branch number in b. Reorder this list and the branches together,
   * or values land in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name",
    "slug",
    "children",
    "parent",
  )

  public override fun b(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelFields {
    var __id: String? = null
    var __name: String? = null
    var __slug: String? = null
    var __children: List<ChannelFields.ChildChannel?>? = null
    var __parent: ChannelFields.ParentChannel? = null
    // Fields are taken in whatever order the response gives them. Any index outside 0..4 ends the
    // loop, and fields never seen stay null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __id = x5.b_2.i.b(reader, customScalarAdapters)
        1 -> __name = x5.b_2.i.b(reader, customScalarAdapters)
        2 -> __slug = x5.b_2.i.b(reader, customScalarAdapters)
        // children and parent map to different nested types, so NamedItemAdapter and
        // NamedItemAdapter2 cannot be swapped. a must use the same adapter chains as b.
        3 -> __children = x5.b_2.b(x5.b_2.a(x5.b_2.b(x5.b_2.d(NamedItemAdapter, false, 1, null))))
            .b(reader, customScalarAdapters)
        4 -> __parent = x5.b_2.b(x5.b_2.d(NamedItemAdapter2, false, 1, null)).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ChannelFields(
      id = __id,
      name = __name,
      slug = __slug,
      children = __children,
      parent = __parent
    )
  }

  /**
   * Always names all five keys, in the same order as RESPONSE_NAMES.
   */
  public override fun a(
    writer: b6.d_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelFields,
  ) {
    writer.n("id")
    x5.b_2.i.a(writer, customScalarAdapters, value.id)
    writer.n("name")
    x5.b_2.i.a(writer, customScalarAdapters, value.name)
    writer.n("slug")
    x5.b_2.i.a(writer, customScalarAdapters, value.slug)
    writer.n("children")
    x5.b_2.b(x5.b_2.a(x5.b_2.b(x5.b_2.d(NamedItemAdapter, false, 1, null)))).a(writer,
        customScalarAdapters, value.children)
    writer.n("parent")
    x5.b_2.b(x5.b_2.d(NamedItemAdapter2, false, 1, null)).a(writer, customScalarAdapters,
        value.parent)
  }
}
