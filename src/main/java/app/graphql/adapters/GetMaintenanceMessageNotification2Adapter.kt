/*
 * Converts a notification between JSON and Notification2. fromJson gathers the five fields into
 * locals in whatever order the keys arrive, then builds the object once selectName stops returning
 * a listed index. toJson hands off to writeValue, which emits the five keys into an object the
 * caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetMaintenanceMessageQuery.Notification2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetMaintenanceMessageNotification2Adapter : Adapter<Notification2> {
    /**
     * Index order here must match branches 0 to 4 below.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "description", "url", "is_dismissable")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Notification2) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Notification2 {
        var _id: String? = null
        var title: String? = null
        var description: String? = null
        var url: String? = null
        // id, title and isDismissable are required. description and url may stay null.
        var isDismissable: Boolean? = null

        // A repeated key overwrites the earlier value. Any index outside 0 to 4 ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // id, title and is_dismissable use non-null adapters. Only description and url go
                // through NullableStringAdapter.
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)

                // A JSON null description ends up null, the same as an absent key.
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                4 -> isDismissable = BooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // Throws NullPointerException if id, title or is_dismissable was absent from the response.
        return Notification2(_id!!, title!!, description, url, isDismissable!!)
    }

    /**
     * writeValue is public, so other code can write these fields straight into an object it
     * already has open.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Notification2) {
        writer.name("id")
        // Keys mirror RESPONSE_NAMES, including is_dismissable, so serialized output reads back
        // through deserialize.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("description")
        // A null description or url is written as JSON null, not left out. Every one of the five
        // keys therefore always appears.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("is_dismissable")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isDismissable)
    }
}
