/*
 * Converts the CmsChartEditions wrapper, whose only key is data, to and from JSON, handing every
 * edition entry to GetChartItemsChartEditionAdapter in both directions. fromJson returns a null
 * data when the key is missing. toJson uses the same wrapper chain, so the array it writes has the
 * shape fromJson expects.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetChartItemsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetChartItemsCmsChartEditionsAdapter : Adapter<GetChartItemsQuery.CmsChartEditions> {
    private val RESPONSE_NAMES = listOf("data")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChartItemsQuery.CmsChartEditions {
        var data: List<GetChartItemsQuery.ChartEdition?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // data is a nullable list of nullable entries; each non-null entry is read by
                // GetChartItemsChartEditionAdapter.
                0 -> data = GetChartItemsChartEditionAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetChartItemsQuery.CmsChartEditions(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChartItemsQuery.CmsChartEditions) {
        writer.name("data")
        // A null data is written as JSON null rather than being left out, so the data key is
        // always present in the output.
        GetChartItemsChartEditionAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
