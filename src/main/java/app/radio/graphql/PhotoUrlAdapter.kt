/*
 * Maps HeadlineFields.RadioPhotoAssets, which holds one nullable url, to and from JSON;
 * BroadcastDetailsAdapter wraps it with obj().nullable() for radio_photo_assets.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * fromJson leaves url null unless selectName returns 0, and toJson always writes the url key, as
 * null when the value is null.
 */
object PhotoUrlAdapter : Adapter<HeadlineFields.RadioPhotoAssets> { override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeadlineFields.RadioPhotoAssets { var _url:String?=null; while(true){ when(reader.selectName(FIELD_NAMES)){ 0-> _url=NullableStringAdapter.fromJson(reader,customScalarAdapters); else-> break } }; return HeadlineFields.RadioPhotoAssets(url=_url) } override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HeadlineFields.RadioPhotoAssets) { writer.name("url"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.url) }; private val FIELD_NAMES = listOf("url") }
