/*
 * Converts a classical performance object between JSON and ClassicalPerformance2 in two passes
 * over the same object. The first pass picks out __typename, classical_concerts and images. The
 * second pass, after a rewind, hands the whole object to ClassicalPerformanceFieldsAdapter, which
 * fills performanceFields. Writing mirrors this: the three own fields are emitted first, then the
 * fragment adapter appends its fields into the same open object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import app.graphql.ClassicalPerformanceByIdQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads three fields of its own, then reads the whole object again through ClassicalPerformanceFieldsAdapter for
 * performanceFields.
 */
object ClassicalPerformanceByIdClassicalPerformance2Adapter : Adapter<ClassicalPerformanceByIdQuery.ClassicalPerformance2> {
  /**
   * The position of each name in this list is the case number that selectName returns in fromJson,
   * so reordering the list means reordering the when branches.
   */
  private val RESPONSE_NAMES = listOf("__typename","classical_concerts","images")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClassicalPerformanceByIdQuery.ClassicalPerformance2 {
    var __typename: String? = null
    var classicalConcerts: ClassicalPerformanceByIdQuery.ClassicalConcert2? = null
    var images: List<ClassicalPerformanceByIdQuery.PerformanceImage?>? = null
    // The loop ends once selectName yields an index outside 0..2 (the else branch). Each matched
    // value is consumed by its adapter before the next name is selected.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> classicalConcerts =
            ClassicalPerformanceByIdClassicalConcert2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Both the list and its entries may be null. For example, [null, {...}] becomes a list of
        // two whose first element is null, and a JSON null becomes a null list.
        2 -> images =
            ClassicalPerformanceByIdPerformanceImageAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // The rewind needs a buffered reader. ClassicalPerformanceByIdClassicalPerformancesAdapter provides one through obj(true).
    val performanceFields = app.radio.graphql.ClassicalPerformanceFieldsAdapter.fromJson(reader, customScalarAdapters)
    // __typename is non-null in ClassicalPerformance2, so !! throws NullPointerException when the
    // response lacks it; classicalConcerts and images may stay null.
    return ClassicalPerformanceByIdQuery.ClassicalPerformance2(
      __typename = __typename!!,
      classicalConcerts = classicalConcerts,
      images = images,
      performanceFields = performanceFields
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ClassicalPerformanceByIdQuery.ClassicalPerformance2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("classical_concerts")
    ClassicalPerformanceByIdClassicalConcert2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.classicalConcerts)
    writer.name("images")
    ClassicalPerformanceByIdPerformanceImageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
    // No writer.name call comes first, so the fragment's fields sit flat beside __typename,
    // classical_concerts and images rather than under a key of their own.
    app.radio.graphql.ClassicalPerformanceFieldsAdapter.toJson(
        writer = writer,
        customScalarAdapters = customScalarAdapters,
        value = value.performanceFields
      )
  }
}
