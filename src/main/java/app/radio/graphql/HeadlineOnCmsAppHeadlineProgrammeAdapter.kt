/*
 * Handles the programme variant of a headline: a JSON object whose single key, radio_programme,
 * holds a nested object read and written by BroadcastDetailsAdapter. fromJson collects it and
 * wraps it in HeadlineFields.OnCmsAppHeadlineProgramme. toJson writes the key back with the same
 * adapter chain.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object HeadlineOnCmsAppHeadlineProgrammeAdapter : Adapter<HeadlineFields.OnCmsAppHeadlineProgramme> {
  private val RESPONSE_NAMES: List<String> = listOf("radio_programme")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HeadlineFields.OnCmsAppHeadlineProgramme {
    var radioProgramme: HeadlineFields.RadioProgramme? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The chain's result is cast to HeadlineFields.RadioProgramme?. Null passes the cast, but
        // a non-null value of any other type would throw ClassCastException here.
        0 -> radioProgramme =
            BroadcastDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as HeadlineFields.RadioProgramme?
        else -> break
      }
    }
    // If radio_programme is missing or null, the wrapper is still built and holds null.
    return HeadlineFields.OnCmsAppHeadlineProgramme(
      radioProgramme = radioProgramme
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HeadlineFields.OnCmsAppHeadlineProgramme
  ) {
    writer.name("radio_programme")
    BroadcastDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.radioProgramme)
  }
}
