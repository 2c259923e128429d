package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetChartItemsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Top-level data of the chart items query, holding only "cms_chart_editions".
 */
object ChartEditionsAdapter : ResponseAdapter<GetChartItemsQuery.Data> {
    private val FIELD_NAMES = listOf("cms_chart_editions")
    override fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChartItemsQuery.Data) = write(writer, customScalarAdapters, value)

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChartItemsQuery.Data {
        var cmsChartEditions: GetChartItemsQuery.CmsChartEditions? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // JSON null and a missing key both leave cmsChartEditions null. obj opens and
                // closes the nested object around DataAdapter2.
                0 -> cmsChartEditions = Adapters.nullable(Adapters.obj(DataAdapter2)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetChartItemsQuery.Data(
            cmsChartEditions = cmsChartEditions
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChartItemsQuery.Data) {
        // Uses the same wrapper chain as deserialize, so the output reads back unchanged.
        writer.name("cms_chart_editions")
        Adapters.nullable(Adapters.obj(DataAdapter2)).toJson(writer, customScalarAdapters, value.cmsChartEditions)
    }
}
