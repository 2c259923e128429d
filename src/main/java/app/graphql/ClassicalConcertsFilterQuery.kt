/*
 * Builds an Apollo query with no variables that asks for radio programmes with concerts on one
 * fixed channel. The response is parsed by ClassicalConcertsFilterRadioProgrammesDataAdapter into
 * RadioProgrammesData, which wraps one page of paging numbers and a list of RadioProgramme
 * entries. The class holds no state, so every instance is interchangeable.
 */
package app.graphql

import app.graphql.adapters.ClassicalConcertsFilterRadioProgrammesDataAdapter
import app.graphql2.QueryRoot
import app.query.RadioProgrammesWithConcertsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class ClassicalConcertsFilterQuery : Query<ClassicalConcertsFilterQuery.RadioProgrammesData> {

  override fun adapter(): Adapter<RadioProgrammesData> = ClassicalConcertsFilterRadioProgrammesDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // the query takes no variables
  }

  /**
   * The selections come from RadioProgrammesWithConcertsQuery rather than being built here, so a
   * change to the fields in the document string has to be kept in step there.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = QueryRoot.type) 
      .selections(RadioProgrammesWithConcertsQuery.INSTANCE.radioProgrammesSelections) 
      .build()

  override fun id(): String = "559fb32f563888d063cf9575213d0a9aa726ca33d097007d810de4a52f054fe1"

  override fun document(): String = Companion.document()

  override fun name(): String = "GetClassicalConcertsFilter"

  /**
   * The query has no fields, so any two instances are equal, and hashCode uses the class alone to
   * stay consistent with that.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == ClassicalConcertsFilterQuery::class

  override fun hashCode() = ClassicalConcertsFilterQuery::class.hashCode()

  companion object {
    // The channel, the limit of 100, the name ordering and the has_concerts filter are fixed in
    // the text, and no page argument is sent.
    fun document(): String = "query GetClassicalConcertsFilter { radio_programmes(channel: \"npo-radio-4\", limit: 100, order_by: \"name\", order_direction: \"asc\", has_concerts: true) { last_page current_page data { slug name } } }"
  }

  data class RadioProgrammesData(
    val radioProgrammes: RadioProgrammes2?,
  ) : Query.Data {
    override fun toString(): String = "Data(radio_programmes=$radioProgrammes)"
  }

  /**
   * The data list and each entry in it may be null, so callers must handle both levels.
   */
  data class RadioProgrammes2(
    val lastPage: Int,
    val currentPage: Int,
    val data: List<RadioProgramme?>?,
  ) {
    override fun toString(): String =
        "Radio_programmes(last_page=$lastPage, current_page=$currentPage, data=$data)"
  }

  data class RadioProgramme(
    val slug: String?,
    val name: String?,
  ) {
    override fun toString(): String = "Data1(slug=$slug, name=$name)"
  }
}
