/*
 * Holds one link between a performance, a performer and an instrument as three nullable ids and a
 * nullable order. It also has two nullable wrappers, and each wrapper pairs a required __typename
 * with the performer or instrument fragment data.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ClassicalPerformancePerformerInstrumentFields(
  val performanceId: String?,
  val performerId: String?,
  val instrumentId: String?,
  val order: Int?,
  val classicalPerformers: ClassicalPerformers?,
  val classicalInstruments: ClassicalInstruments?,
) : Fragment.Data {
  // The text form keeps the GraphQL field names
  override fun toString(): String =
    "Classical_performance_performer_instrument_fields(performance_id=$performanceId, performer_id=$performerId, instrument_id=$instrumentId, order=$order, classical_performers=$classicalPerformers, classical_instruments=$classicalInstruments)"

  /**
   * Both __typename and the fragment object are non-null, so an instance always has both set, even
   * though the property that holds the wrapper may be null.
   */
  data class ClassicalPerformers(
    val __typename: String,
    val classicalPerformersFields: ClassicalPerformerFields,
  ) {
    override fun toString(): String =
      "Classical_performers(__typename=${__typename}, classical_performers_fields=$classicalPerformersFields)"
  }

  data class ClassicalInstruments(
    val __typename: String,
    val classicalInstrumentsFields: ClassicalInstrumentsFields,
  ) {
    override fun toString(): String =
      "Classical_instruments(__typename=${__typename}, classical_instruments_fields=$classicalInstrumentsFields)"
  }
}
