/*
 * Converts one event banner between JSON and GetEventBannersQuery.Data1. fromJson matches each
 * incoming key against RESPONSE_NAMES and parses its value with a scalar adapter or a nested
 * object adapter chosen by that key's index. Once the object's keys run out, it builds Data1 from
 * whatever it collected. toJson writes the same seven keys in a fixed order through the same
 * adapter chains, so a written banner reads back into the same fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetEventBannersQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetEventBannersData1Adapter : Adapter<GetEventBannersQuery.Data1> {
    /**
     * The position of each name is the index that the when in fromJson matches on. Reordering this
     * list without renumbering the branches would put values into the wrong fields. For example,
     * "banner_location_menu" sits at index 2 and so lands in bannerLocationMenu.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "banner_location_menu", "banner_location_homepage", "cms_image_background", "cms_image_icon", "headline")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventBannersQuery.Data1 {
        // Every field starts as null, so a key missing from the response leaves that property null
        // instead of failing. If a key appears twice, the later value overwrites the earlier one.
        var id: String? = null
        var title: String? = null
        var bannerLocationMenu: Boolean? = null
        var bannerLocationHomepage: Boolean? = null
        var cmsImageBackground: GetEventBannersQuery.CmsImageBackground? = null
        var cmsImageIcon: GetEventBannersQuery.CmsImageIcon? = null
        var headline: List<GetEventBannersQuery.Headline2?>? = null
        while (true) {
            // selectName returns the index of a key in RESPONSE_NAMES. Any result other than 0 to
            // 6 reaches the else branch, which ends the loop at the end of the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> bannerLocationMenu = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> bannerLocationHomepage = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // Background and icon use different adapters, GetEventBannersCmsImageBackgroundAdapter and GetEventBannersCmsImageIconAdapter, because
                // they build distinct types.
                4 -> cmsImageBackground = GetEventBannersCmsImageBackgroundAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> cmsImageIcon = GetEventBannersCmsImageIconAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // The list and each entry may be null independently; unlike the other nested
                // objects here, entries are read with objectOf(GetEventBannersHeadline2Adapter, true).
                6 -> headline = GetEventBannersHeadline2Adapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Data1 is built only after the loop, so the keys may arrive in any order.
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
     * Every name is written even when its value is null, because the nullable adapters emit a JSON
     * null. No object braces are written here; the obj() wrapper that callers place around this
     * adapter supplies them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventBannersQuery.Data1) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("banner_location_menu")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bannerLocationMenu)
        writer.name("banner_location_homepage")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bannerLocationHomepage)
        writer.name("cms_image_background")
        GetEventBannersCmsImageBackgroundAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImageBackground)
        writer.name("cms_image_icon")
        GetEventBannersCmsImageIconAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImageIcon)
        writer.name("headline")
        // The headline list is written with the same adapter chain that fromJson uses to read it.
        // A null list and null entries therefore come back unchanged.
        GetEventBannersHeadline2Adapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.headline)
    }
}
