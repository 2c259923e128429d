/*
 * Converts the assets field of a body between JSON and RadioBroadcastItemFields.BodyAssets,
 * passing each list element to RadioBroadcastItemAdapter; the caller must already have opened the
 * enclosing JSON object.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * fromJson keeps assets null unless selectName returns 0, so a missing key gives assets = null;
 * [{...}, null] gives two entries with the second null, and obj(true) reads each element buffered.
 */
object AssetListAdapter : Adapter<RadioBroadcastItemFields.BodyAssets> { override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioBroadcastItemFields.BodyAssets { var _assets:List<RadioBroadcastItemFields.Asset?>?=null; while(true){ when(reader.selectName(FIELD_NAMES)){ 0-> _assets=RadioBroadcastItemAdapter.obj(true).nullable().list().nullable().fromJson(reader,customScalarAdapters); else-> break } }; return RadioBroadcastItemFields.BodyAssets(assets=_assets) } override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioBroadcastItemFields.BodyAssets) { writer.name("assets"); RadioBroadcastItemAdapter.obj(true).nullable().list().nullable().toJson(writer,customScalarAdapters,value.assets) }; private val FIELD_NAMES = listOf("assets") }
