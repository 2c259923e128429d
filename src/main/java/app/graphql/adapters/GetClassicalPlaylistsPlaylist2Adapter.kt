/*
 * Decodes a playlist in two passes over one buffered object. A loop takes __typename, then a
 * rewind lets ClassicalPlaylistsOverviewFieldsAdapter read the same object from its first key for
 * the overview fragment. Writing puts __typename first and then the fragment's keys into the same
 * object, with toJson only forwarding to writeValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetClassicalPlaylistsQuery.Playlist2
import app.radio.graphql.ClassicalPlaylistsOverviewFieldsAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object GetClassicalPlaylistsPlaylist2Adapter : Adapter<Playlist2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Playlist2) {
        writeValue(writer, customScalarAdapters, value)
    }

   /**
    * Reads __typename first, then the overview fields. The typename is required.
    */
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Playlist2 {
        // Stays null if __typename never appears, and the !! below then throws
        // NullPointerException.
        var _typename: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Sits between the __typename loop and ClassicalPlaylistsOverviewFieldsAdapter on the same
        // reader. Keep this order.
        reader.rewind()
        // Reads from the object's first key again, so keys the first loop passed over are
        // available to the fragment.
        val classicalPlaylistsOverviewFields = ClassicalPlaylistsOverviewFieldsAdapter.fromJson(reader, customScalarAdapters)
        return Playlist2(
            typename = _typename!!,
            classicalPlaylistsOverviewFields = classicalPlaylistsOverviewFields
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Playlist2) {
        writer.name("__typename")
        // StringAdapter takes a non-null String, matching the !! applied on read.
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Overview fields are written after __typename, mirroring the read order.
        ClassicalPlaylistsOverviewFieldsAdapter.toJson(writer, customScalarAdapters, value.classicalPlaylistsOverviewFields)
    }
}
