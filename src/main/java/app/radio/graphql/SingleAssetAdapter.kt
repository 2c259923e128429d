package app.radio.graphql

import app.radio.graphql.RadioBroadcastItemFields.AudioAsset
import app.radio.graphql.RadioBroadcastItemFields.BodyAudioAsset
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * asset is one nullable object read by RadioBroadcastItemAudioAssetAdapter without buffering, unlike the list in
 * AssetListAdapter; an absent or null asset gives null.
 */
object SingleAssetAdapter : Adapter<BodyAudioAsset> { override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BodyAudioAsset { var _asset:AudioAsset?=null; while(true){ when(reader.selectName(FIELD_NAMES)){ 0-> _asset=RadioBroadcastItemAudioAssetAdapter.obj().nullable().fromJson(reader,customScalarAdapters); else-> break } }; return BodyAudioAsset(asset=_asset) } override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BodyAudioAsset) { writer.name("asset"); RadioBroadcastItemAudioAssetAdapter.obj().nullable().toJson(writer,customScalarAdapters,value.asset) }; private val FIELD_NAMES = listOf("asset") }
