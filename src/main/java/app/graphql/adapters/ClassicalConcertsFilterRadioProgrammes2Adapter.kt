/*
 * Converts one RadioProgrammes2 page between JSON and its Kotlin object. fromJson walks the
 * object's keys with selectName, reads last_page and current_page as Ints, and hands data to
 * ClassicalConcertsFilterRadioProgrammeAdapter through the same wrapper chain that toJson uses to
 * write it back. The two counters are required, while the list is optional.
 */
package app.graphql.adapters

import app.graphql.ClassicalConcertsFilterQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads one page of programmes that have concerts: the page counters and the slug and name of each
 * programme.
 */
object ClassicalConcertsFilterRadioProgrammes2Adapter : Adapter<ClassicalConcertsFilterQuery.RadioProgrammes2> {
  /**
   * Index 0 is last_page, 1 is current_page and 2 is data, matching the when branches below.
   */
  private val FIELD_NAMES: List<String> = listOf("last_page", "current_page", "data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ClassicalConcertsFilterQuery.RadioProgrammes2 {
    var lastPage: Int? = null
    var currentPage: Int? = null
    var data: List<ClassicalConcertsFilterQuery.RadioProgramme?>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> lastPage = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> currentPage = IntAdapter.fromJson(reader, customScalarAdapters)
        // "data": null gives null, and "data": [null, {...}] gives a two-entry list whose first
        // entry is null.
        2 -> data = ClassicalConcertsFilterRadioProgrammeAdapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing last_page or current_page makes !! throw a NullPointerException, but a missing
    // data stays null. A repeated key keeps the last value read.
    return ClassicalConcertsFilterQuery.RadioProgrammes2(
        lastPage = lastPage!!,
        currentPage = currentPage!!,
        data = data,
    )
  }

  /**
   * Keys are written in FIELD_NAMES order into an object the caller has already opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      ClassicalConcertsFilterQuery.RadioProgrammes2) {
    writer.name("last_page")
    IntAdapter.toJson(writer, customScalarAdapters, value.lastPage)
    writer.name("current_page")
    IntAdapter.toJson(writer, customScalarAdapters, value.currentPage)
    writer.name("data")
    ClassicalConcertsFilterRadioProgrammeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.data)
  }
}
