/*
 * Converts a ClassicalConcert2 from ClassicalPerformanceByIdQuery, made of nullable name and id
 * strings and a nullable list of images, between JSON and Kotlin. Each image entry goes to
 * ClassicalPerformanceByIdConcertImageAdapter. Reading and writing use the same
 * obj().nullable().list().nullable() chain, so the two directions stay symmetric.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.ClassicalPerformanceByIdQuery

object ClassicalPerformanceByIdClassicalConcert2Adapter : Adapter<ClassicalPerformanceByIdQuery.ClassicalConcert2> {
    /**
     * The order of this list fixes the indices used by the when branches: name is 0, id is 1 and
     * images is 2.
     */
    private val RESPONSE_NAMES = listOf("name", "id", "images")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClassicalPerformanceByIdQuery.ClassicalConcert2 {
      var name: String? = null
      var id: String? = null
      var images: List<ClassicalPerformanceByIdQuery.ConcertImage?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list and each image may be null. "images": [null, {...}] yields two entries, and
          // only the second is parsed by ClassicalPerformanceByIdConcertImageAdapter.
          2 -> images = ClassicalPerformanceByIdConcertImageAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is optional, so an empty object {} yields a ClassicalConcert2 whose three
      // properties are all null.
      return ClassicalPerformanceByIdQuery.ClassicalConcert2(
          name = name,
          id = id,
          images = images
      )
    }

    /**
     * All three keys are written in the order name, id, images, with nulls written as JSON null; a
     * null images list becomes "images": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClassicalPerformanceByIdQuery.ClassicalConcert2) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("images")
      ClassicalPerformanceByIdConcertImageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
    }
}
