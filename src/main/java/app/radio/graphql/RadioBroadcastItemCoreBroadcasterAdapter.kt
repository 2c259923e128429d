/*
 * Reads and writes RadioBroadcastItemFields.CoreBroadcaster, imported here by its short name, as
 * an object with one nullable key, name.
 */
package app.radio.graphql

import app.radio.graphql.RadioBroadcastItemFields.CoreBroadcaster
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Written on one line, but it follows the usual pattern: fromJson loops over selectName with
 * FIELD_NAMES and builds CoreBroadcaster from _name, and toJson writes the name key. FIELD_NAMES
 * is declared last, yet as a property of the object it is set when the object is initialized,
 * before either method can run.
 */
object RadioBroadcastItemCoreBroadcasterAdapter : Adapter<CoreBroadcaster> { override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoreBroadcaster { var _name:String?=null; while(true){ when(reader.selectName(FIELD_NAMES)){ 0-> _name=NullableStringAdapter.fromJson(reader,customScalarAdapters); else-> break } }; return CoreBroadcaster(_name) } override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CoreBroadcaster) { writer.name("name"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.name) }; private val FIELD_NAMES = listOf("name") }
