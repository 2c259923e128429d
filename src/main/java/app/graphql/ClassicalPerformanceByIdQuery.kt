/*
 * Builds an Apollo query that fetches classical performances matching one id string.
 * serializeVariables hands the id to ClassicalPerformanceByIdVariablesAdapter, and
 * ClassicalPerformanceByIdDataAdapter parses the response into ClassicalPerformanceByIdData. That
 * holds a nullable list of ClassicalPerformance2 entries. Each entry keeps its directly selected
 * concert and images beside a ClassicalPerformanceFields object that carries the fragment's
 * fields.
 */
package app.graphql

import app.graphql.adapters.ClassicalPerformanceByIdDataAdapter
import app.graphql.adapters.ClassicalPerformanceByIdVariablesAdapter
import app.graphql2.QueryRoot
import app.query.ClassicalPerformancesQuery
import app.radio.graphql.ClassicalPerformanceFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Being a data class over id, two queries for the same id compare equal and share a hashCode.
 */
data class ClassicalPerformanceByIdQuery(
    val id: String,
) : Query<ClassicalPerformanceByIdQuery.ClassicalPerformanceByIdData> {

  override fun adapter(): Adapter<ClassicalPerformanceByIdData> = ClassicalPerformanceByIdDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the single id value that the document declares as the required $id variable.
    ClassicalPerformanceByIdVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The selections are taken from ClassicalPerformancesQuery's shared instance, so they must stay
   * in step with the fields the document string asks for.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = QueryRoot.type) 
      .selections(ClassicalPerformancesQuery.INSTANCE.classicalPerformancesSelections) 
      .build()

  override fun id(): String = "1aa3204f5743cc46bf0bf2700c0fe6e296e6f249920dc2c09845b845d925ec5b"

  override fun document(): String = Companion.document()

  override fun name(): String = "GetClassicalConcertPerformanceById"

  /**
   * Replaces the data class's default text so the output is labelled with the operation name.
   */
  override fun toString(): String = "GetClassicalConcertPerformanceByIdQuery(id=$id)"

  companion object {
    /**
     * classical_performance_performer_instrument is requested twice through one fragment: once
     * with conductor false, and once under the alias classical_conductors with conductor true.
     * This returns performers and conductors as separate lists. classical_concerts is selected
     * both directly (name, id, images) and inside the fragments (id, description, published).
     */
    fun document(): String = "query GetClassicalConcertPerformanceById(\$id: String!) { classical_performances(id: \$id) { data { __typename classical_concerts { name id images { url } } images { url } ...classical_performances_fields } } }  fragment classical_composers_fields on classical_composers { id name }  fragment classical_eras_fields on classical_eras { id name }  fragment classical_performers_fields on classical_performers { id name }  fragment classical_instruments_fields on classical_instruments { id name }  fragment classical_performance_performer_instrument_fields on classical_performance_performer_instrument { performance_id performer_id instrument_id order classical_performers { __typename ...classical_performers_fields } classical_instruments { __typename ...classical_instruments_fields } }  fragment classical_orchestras_fields on classical_orchestras { id name }  fragment classical_concerts_overview_fields on classical_concerts { id description published }  fragment classical_performances_fields on classical_performances { id name description file file_duration order images { url } classical_composers { __typename ...classical_composers_fields } classical_eras { __typename ...classical_eras_fields } classical_performance_performer_instrument(conductor: false) { __typename ...classical_performance_performer_instrument_fields } classical_conductors: classical_performance_performer_instrument(conductor: true) { __typename ...classical_performance_performer_instrument_fields } classical_orchestras { __typename ...classical_orchestras_fields } classical_concerts { __typename ...classical_concerts_overview_fields } player { mid } }"
  }

  data class ClassicalPerformanceByIdData(
    val classicalPerformances: ClassicalPerformances?,
  ) : Query.Data {
    override fun toString(): String = "Data(classical_performances=$classicalPerformances)"
  }

  data class ClassicalPerformances(
    val data: List<ClassicalPerformance2?>?,
  ) {
    override fun toString(): String = "Classical_performances(data=$data)"
  }

  /**
   * __typename is the only non-null plain field. The concert and images here are the ones selected
   * directly on the performance, while the fragment's own copies of those fields live in
   * performanceFields, which is also non-null.
   */
  data class ClassicalPerformance2(
    val __typename: String,
    val classicalConcerts: ClassicalConcert2?,
    val images: List<PerformanceImage?>?,
    val performanceFields: ClassicalPerformanceFields,
  ) {
    override fun toString(): String =
        "Data1(__typename=$__typename, classical_concerts=$classicalConcerts, images=$images" +
            ", classical_performances_fields=$performanceFields)"
  }

  /**
   * Images under the performance and images under its concert get separate types with the same
   * single nullable url.
   */
  data class PerformanceImage(
    val url: String?,
  ) {
    override fun toString(): String = "Image1(url=$url)"
  }

  data class ConcertImage(
    val url: String?,
  ) {
    override fun toString(): String = "Image(url=$url)"
  }

  /**
   * Only the directly selected name, id and images are held here. The description and published
   * fields from the concert fragment are reached through performanceFields instead.
   */
  data class ClassicalConcert2(
    val name: String?,
    val id: String?,
    val images: List<ConcertImage?>?,
  ) {
    override fun toString(): String = "Classical_concerts(name=$name, id=$id, images=$images)"
  }
}
