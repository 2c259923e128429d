package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetEventBannersQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageAdapter : ResponseAdapter<GetEventBannersQuery.Data1> {
    /**
     * Branches 0 to 6 in deserialize follow this order; inserting a name shifts every later index.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "banner_location_menu", "banner_location_homepage", "cms_image_background", "cms_image_icon", "headline")

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventBannersQuery.Data1 {
        var id: String? = null
        var title: String? = null
        var bannerLocationMenu: Boolean? = null
        var bannerLocationHomepage: Boolean? = null
        var cmsImageBackground: GetEventBannersQuery.CmsImageBackground? = null
        var cmsImageIcon: GetEventBannersQuery.CmsImageIcon? = null
        var headline: List<GetEventBannersQuery.Headline?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.nullableString.deserialize(reader, customScalarAdapters)
                1 -> title = Adapters.nullableString.deserialize(reader, customScalarAdapters)
                // Both booleans stay null, not false, when their key is missing or null.
                2 -> bannerLocationMenu = Adapters.nullableBoolean.deserialize(reader, customScalarAdapters)
                3 -> bannerLocationHomepage = Adapters.nullableBoolean.deserialize(reader, customScalarAdapters)
                // Background and icon use different adapters, UrlAdapter7 and UrlAdapter, because
                // they build distinct types.
                4 -> cmsImageBackground = Adapters.nullable(Adapters.`objectOf`(UrlAdapter7, false)).deserialize(reader, customScalarAdapters)
                5 -> cmsImageIcon = Adapters.nullable(Adapters.`objectOf`(UrlAdapter, false)).deserialize(reader, customScalarAdapters)
                // The list and each entry may be null independently; unlike the other nested
                // objects here, entries are read with objectOf(HeadlineAdapter, true).
                6 -> headline = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.`objectOf`(HeadlineAdapter, true)))).deserialize(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetEventBannersQuery.Data1(
        id = id,
        title = title,
        bannerLocationMenu = bannerLocationMenu,
        bannerLocationHomepage = bannerLocationHomepage,
        cmsImageBackground = cmsImageBackground,
        cmsImageIcon = cmsImageIcon,
        headline = headline
        )
    }

    /**
     * Writes all seven keys in list order, with null for unset fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventBannersQuery.Data1) {
        writer.name("id")
        Adapters.nullableString.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        Adapters.nullableString.toJson(writer, customScalarAdapters, value.title)
        writer.name("banner_location_menu")
        Adapters.nullableBoolean.toJson(writer, customScalarAdapters, value.bannerLocationMenu)
        writer.name("banner_location_homepage")
        Adapters.nullableBoolean.toJson(writer, customScalarAdapters, value.bannerLocationHomepage)
        writer.name("cms_image_background")
        Adapters.nullable(Adapters.`objectOf`(UrlAdapter7, false)).toJson(writer, customScalarAdapters, value.cmsImageBackground)
        writer.name("cms_image_icon")
        Adapters.nullable(Adapters.`objectOf`(UrlAdapter, false)).toJson(writer, customScalarAdapters, value.cmsImageIcon)
        writer.name("headline")
        // Must pass the same true flag as deserialize.
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.`objectOf`(HeadlineAdapter, true)))).toJson(writer, customScalarAdapters, value.headline)
    }
}
