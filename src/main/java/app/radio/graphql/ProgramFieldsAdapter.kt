/*
 * Maps ProgramFields to and from JSON. The object has six nullable string keys, one nullable
 * photo-asset object and two nullable lists of nullable objects. fromJson keeps a local per key,
 * fills it when selectName matches, then builds ProgramFields once. toJson writes all nine names
 * in FIELD_NAMES order. Nested values go through UrlFieldAdapter, ProgramCoreBroadcasterAdapter
 * and NameFieldAdapter, each wrapped with obj() and nullable().
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ProgramFieldsAdapter : Adapter<ProgramFields> {
    /**
     * The position of each name is its branch number in fromJson. Reordering this list without
     * also changing the when branches would store values in the wrong fields.
     */
    private val FIELD_NAMES: List<String> = listOf(
        "id", "mid", "slug", "name", "description", "url",
        "radio_photo_assets", "core_broadcasters", "radio_presenters"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramFields {
        var id: String? = null
        var mid: String? = null
        var slug: String? = null
        var name: String? = null
        var description: String? = null
        var url: String? = null
        var photoAssets: ProgramFields.RadioPhotoAssets2? = null
        var broadcasters: List<ProgramFields.CoreBroadcaster?>? = null
        // Each local starts as null, so a key missing from the JSON leaves that field null.
        var presenters: List<ProgramFields.RadioPresenter2?>? = null

        // For a body of {"slug":"a","name":"b"}, selectName yields 2 and then 3, so only slug and
        // name are set. Any other result ends the loop through the label.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> photoAssets = UrlFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // The list itself may be null, and a null entry inside it stays null rather than
                // being dropped.
                7 -> broadcasters = ProgramCoreBroadcasterAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                8 -> presenters = NameFieldAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ProgramFields(
            id = id,
            mid = mid,
            slug = slug,
            name = name,
            description = description,
            url = url,
            radioPhotoAssets = photoAssets,
            coreBroadcasters = broadcasters,
            radioPresenters = presenters
        )
    }

    /**
     * Emits each key even when its value is null, and opens no object itself.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramFields) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("mid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)

        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("radio_photo_assets")
        // The photo asset is written either as an object or as null; its key is never left out.
        UrlFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioPhotoAssets)

        writer.name("core_broadcasters")
        ProgramCoreBroadcasterAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.coreBroadcasters)

        writer.name("radio_presenters")
        NameFieldAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.radioPresenters)
    }
}
