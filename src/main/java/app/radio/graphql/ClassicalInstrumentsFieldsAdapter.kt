/*
 * Converts an instrument's optional id and name between JSON and ClassicalInstrumentsFields
 * through NullableStringAdapter.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * fromJson maps selectName index 0 to id and 1 to name, matching FIELD_NAMES, and stops on any
 * other result. toJson always writes both keys, null as JSON null, and no braces.
 */
object ClassicalInstrumentsFieldsAdapter : Adapter<ClassicalInstrumentsFields> { override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalInstrumentsFields { var _id:String?=null; var _name:String?=null; while(true){ when(reader.selectName(FIELD_NAMES)){ 0-> _id=NullableStringAdapter.fromJson(reader,customScalarAdapters); 1-> _name=NullableStringAdapter.fromJson(reader,customScalarAdapters); else-> break } }; return ClassicalInstrumentsFields(id=_id,name=_name) } override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalInstrumentsFields) { writer.name("id"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.id); writer.name("name"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.name) }; private val FIELD_NAMES = listOf("id","name") }
