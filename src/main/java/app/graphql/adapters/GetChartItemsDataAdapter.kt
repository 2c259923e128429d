/*
 * Converts the root Data of GetChartItemsQuery, which holds only cms_chart_editions, to and from
 * JSON. fromJson hands that key's object to GetChartItemsCmsChartEditionsAdapter. toJson delegates
 * to write, which sends the value back through the same nullable object wrapper.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetChartItemsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetChartItemsDataAdapter : Adapter<GetChartItemsQuery.Data> {
    private val FIELD_NAMES = listOf("cms_chart_editions")
    /**
     * toJson only forwards to write, so any change to the output belongs in write.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChartItemsQuery.Data) = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChartItemsQuery.Data {
        var cmsChartEditions: GetChartItemsQuery.CmsChartEditions? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // JSON null and a missing key both leave cmsChartEditions null. obj opens and
                // closes the nested object around GetChartItemsCmsChartEditionsAdapter.
                0 -> cmsChartEditions = GetChartItemsCmsChartEditionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetChartItemsQuery.Data(
            cmsChartEditions = cmsChartEditions
        )
    }

    /**
     * Writes only the name/value pair; the root object itself is opened and closed by the caller.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChartItemsQuery.Data) {
        writer.name("cms_chart_editions")
        GetChartItemsCmsChartEditionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsChartEditions)
    }
}
