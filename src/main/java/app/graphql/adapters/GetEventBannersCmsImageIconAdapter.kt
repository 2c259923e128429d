/*
 * Converts the icon image object of the event banners query, which carries one nullable url.
 * fromJson stores it while scanning the object's keys, and toJson writes it back under "url", as
 * JSON null when it is null.
 */
package app.graphql.adapters

import app.graphql.GetEventBannersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetEventBannersCmsImageIconAdapter : Adapter<GetEventBannersQuery.CmsImageIcon> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventBannersQuery.CmsImageIcon {
        var _url: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A repeated "url" key overwrites the earlier value, so the last one wins.
                0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetEventBannersQuery.CmsImageIcon(
            url = _url
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventBannersQuery.CmsImageIcon) {
          writer.name("url")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
