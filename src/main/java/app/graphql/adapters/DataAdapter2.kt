package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetChartItemsQuery
import app.json.ResponseWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object DataAdapter2 : ResponseAdapter<GetChartItemsQuery.CmsChartEditions> {
    private val RESPONSE_NAMES = listOf("data")
    override fun fromResponse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChartItemsQuery.CmsChartEditions {
        var data: List<GetChartItemsQuery.Data?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // data is a nullable list of nullable entries; each non-null entry is read by
                // FeaturedChartAdapter.
                0 -> data = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.typed(FeaturedChartAdapter)))).fromResponse(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent data key yields null rather than an empty list.
        return GetChartItemsQuery.CmsChartEditions(
            data = data
        )
    }

    override fun toResponse(writer: ResponseWriter, customScalarAdapters: CustomScalarAdapters, value: GetChartItemsQuery.CmsChartEditions) {
        writer.name("data")
        // Same wrapper chain as the read side, so null entries are written as null in their
        // positions.
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.typed(FeaturedChartAdapter)))).toResponse(writer, customScalarAdapters, value.data)
    }
}
