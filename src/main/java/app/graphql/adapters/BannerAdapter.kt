package app.graphql.adapters

import app.apollo.Adapters
import app.apollo.ResponseAdapter
import app.graphql.GetMaintenanceMessageQuery.Notification2
import b6.d_2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object BannerAdapter : ResponseAdapter<Notification2> {
    /**
     * Index order here must match branches 0 to 4 below.
     */
    private val RESPONSE_NAMES = listOf("id", "title", "description", "url", "is_dismissable")

    override fun serialize(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: Notification2) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun deserialize(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Notification2 {
        var _id: String? = null
        var title: String? = null
        var description: String? = null
        var url: String? = null
        // id, title and isDismissable are required. description and url may stay null.
        var isDismissable: Boolean? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = Adapters.stringAdapter.deserialize(reader, customScalarAdapters)

                1 -> title = Adapters.stringAdapter.deserialize(reader, customScalarAdapters)

                2 -> description = Adapters.scalarAdapter.deserialize(reader, customScalarAdapters)

                3 -> url = Adapters.scalarAdapter.deserialize(reader, customScalarAdapters)

                4 -> isDismissable = Adapters.booleanAdapter.deserialize(reader, customScalarAdapters)

                else -> break@loop
            }
        }

        // Throws NullPointerException if id, title or is_dismissable was absent from the response.
        return Notification2(_id!!, title!!, description, url, isDismissable!!)
    }

    fun writeValue(writer: d_2, customScalarAdapters: CustomScalarAdapters, `value`: Notification2) {
        writer.n("id")
        // Keys mirror RESPONSE_NAMES, including is_dismissable, so serialized output reads back
        // through deserialize.
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value._id)

        writer.n("title")
        Adapters.stringAdapter.serialize(writer, customScalarAdapters, value.title)

        writer.n("description")
        Adapters.scalarAdapter.serialize(writer, customScalarAdapters, value.description)

        writer.n("url")
        Adapters.scalarAdapter.serialize(writer, customScalarAdapters, value.url)

        writer.n("is_dismissable")
        Adapters.booleanAdapter.serialize(writer, customScalarAdapters, value.isDismissable)
    }
}
