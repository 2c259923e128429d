/*
 * Maps one concert entry between JSON and GetClassicalConcertByIdQuery.ConcertData. fromJson keeps
 * a nullable local for each of nine keys, fills whichever appear, and builds ConcertData when the
 * loop ends, so absent keys stay null. Five plain strings use NullableStringAdapter, while the two
 * images, the body list and radio_programmes go to their own adapters. toJson forwards to
 * writeValue, which writes the nine keys in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetClassicalConcertByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetClassicalConcertByIdConcertDataAdapter : Adapter<GetClassicalConcertByIdQuery.ConcertData>  {
    /**
     * The index of each name is its when branch in fromJson; for example cms_image_landscape is 6
     * and radio_programmes is 8. Changing this list means renumbering those branches.
     */
    private val RESPONSE_NAMES = listOf(
        "id",
        "title",
        "subtitle",
        "introduction",
        "url",
        "cms_image_portrait",
        "cms_image_landscape",
        "body",
        "radio_programmes"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetClassicalConcertByIdQuery.ConcertData {
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var introduction: String? = null
        var url: String? = null
        var cmsImagePortrait: GetClassicalConcertByIdQuery.CmsImagePortrait? = null
        var cmsImageLandscape: GetClassicalConcertByIdQuery.CmsImageLandscape? = null
        var body: List<GetClassicalConcertByIdQuery.Body?>? = null
        var radioProgrammes: GetClassicalConcertByIdQuery.RadioProgrammes2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> subtitle =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                3 -> introduction =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                4 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The two image objects use different adapters: GetClassicalConcertByIdCmsImagePortraitAdapter for portrait and
                // GetClassicalConcertByIdCmsImageLandscapeAdapter for landscape. Swapping them would break typing, since their result
                // types differ.
                5 -> cmsImagePortrait =
                    GetClassicalConcertByIdCmsImagePortraitAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                6 -> cmsImageLandscape =
                    GetClassicalConcertByIdCmsImageLandscapeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                // body is a nullable list of nullable entries. Unlike the other nested objects
                // here, which are streamed, each entry object is buffered by obj(true) before
                // GetClassicalConcertByIdBodyAdapter reads it.
                7 -> body = GetClassicalConcertByIdBodyAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)

                // radio_programmes is a single nullable object, not a list, and is read through
                // GetClassicalConcertByIdRadioProgrammes2Adapter.
                8 -> radioProgrammes = GetClassicalConcertByIdRadioProgrammes2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Each key overwrites its local when read, so a key repeated in the JSON keeps its last
        // value.
        return GetClassicalConcertByIdQuery.ConcertData(
            id = id,
            title = title,
            subtitle = subtitle,
            introduction = introduction,
            url = url,
            cmsImagePortrait = cmsImagePortrait,
            cmsImageLandscape = cmsImageLandscape,
            body = body,
            radioProgrammes = radioProgrammes
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertByIdQuery.ConcertData,
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * The key order written here matches RESPONSE_NAMES. Every key is written, with JSON null for
     * null values, so the output always has all nine keys.
     */
    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalConcertByIdQuery.ConcertData,
    ) {


        // Inside this block, toJson means NullableStringAdapter.toJson for the five plain
        // string fields.
        with(NullableStringAdapter) {
            writer.name("id")
            toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            toJson(writer, customScalarAdapters, value.title)
            writer.name("subtitle")
            toJson(writer, customScalarAdapters, value.subtitle)
            writer.name("introduction")
            toJson(writer, customScalarAdapters, value.introduction)
            writer.name("url")
            toJson(writer, customScalarAdapters, value.url)
        }
        // After the with block, the nested objects are written through their own adapter wrappers,
        // each writing JSON null for a null value.
        writer.name("cms_image_portrait")
        GetClassicalConcertByIdCmsImagePortraitAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImagePortrait)

        writer.name("cms_image_landscape")
        GetClassicalConcertByIdCmsImageLandscapeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsImageLandscape)

        writer.name("body")
        // The obj(true) wrapper matches the one in fromJson, so a body list read from JSON is
        // written back in the same form.
        GetClassicalConcertByIdBodyAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.body)

        writer.name("radio_programmes")
        GetClassicalConcertByIdRadioProgrammes2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)
    }
}
