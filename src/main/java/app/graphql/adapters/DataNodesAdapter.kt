package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetHomeContentQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DataNodesAdapter : ResponseAdapter<GetHomeContentQuery.CmsAppHeadlines> {
    private val FIELD_NAMES = listOf("data")
    override fun serialize(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHomeContentQuery.CmsAppHeadlines
    ) = write(writer, customScalarAdapters, value)

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeContentQuery.CmsAppHeadlines {
        var data: List<GetHomeContentQuery.Datum?>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The true flag buffers each element so TypenameEntityAdapter may read the same
                // object more than once. Both the list and individual elements may be null.
                0 -> data = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameEntityAdapter, true)))).fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }

        return GetHomeContentQuery.CmsAppHeadlines(
            data = data
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeContentQuery.CmsAppHeadlines) {
        writer.name("data")
        // Writes with the same wrapper chain, including the buffered flag, so the output matches
        // what deserialize expects.
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(TypenameEntityAdapter, true)))).toJson(writer, customScalarAdapters, value.data)
    }
}
