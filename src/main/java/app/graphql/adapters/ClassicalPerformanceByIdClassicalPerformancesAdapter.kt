/*
 * Converts the ClassicalPerformances object of ClassicalPerformanceByIdQuery, a wrapper whose one
 * field data lists performances. Each element is handed to
 * ClassicalPerformanceByIdClassicalPerformance2Adapter inside a buffered obj(true) wrapper, both
 * when reading and when writing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import app.graphql.ClassicalPerformanceByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ClassicalPerformanceByIdClassicalPerformancesAdapter : Adapter<ClassicalPerformanceByIdQuery.ClassicalPerformances> {
  private val RESPONSE_NAMES = listOf("data")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClassicalPerformanceByIdQuery.ClassicalPerformances {
    var data: List<ClassicalPerformanceByIdQuery.ClassicalPerformance2?>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element so ClassicalPerformanceByIdClassicalPerformance2Adapter can rewind it. The list and
        // its elements may both be null.
        0 -> data =
            ClassicalPerformanceByIdClassicalPerformance2Adapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing data key leaves data null, which is not the same as an empty list: "data": []
    // gives an empty list.
    return ClassicalPerformanceByIdQuery.ClassicalPerformances(
      data = data
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClassicalPerformanceByIdQuery.ClassicalPerformances
  ) {
    writer.name("data")
    // Writing mirrors the reading chain: null list entries are written as JSON null, and a null
    // list is written as "data": null.
    ClassicalPerformanceByIdClassicalPerformance2Adapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
