/*
 * Converts the CmsAppEvents part of the event-banners query result between JSON and its Kotlin
 * type, which carries one field, "data". fromJson reads names in a loop, fills the field when
 * "data" matches and stops at the first unmatched name; toJson writes the field back through the
 * same adapter chain.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetEventBannersQuery

object GetEventBannersCmsAppEventsAdapter : Adapter<GetEventBannersQuery.CmsAppEvents> {
    private val RESPONSE_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEventBannersQuery.CmsAppEvents {
      // Stays null when no "data" name is read, so the result then has data = null.
      var data: List<GetEventBannersQuery.Data1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list and each entry are nullable. "data": null yields null, and [null] yields a
          // one-entry list holding null. GetEventBannersData1Adapter parses each non-null entry.
          0 -> data = GetEventBannersData1Adapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetEventBannersQuery.CmsAppEvents(
          data = data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEventBannersQuery.CmsAppEvents) {
      writer.name("data")
      // Mirrors the chain in fromJson, so null lists and null entries round-trip as null.
      GetEventBannersData1Adapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
