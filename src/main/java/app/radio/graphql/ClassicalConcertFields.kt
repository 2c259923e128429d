/*
 * Holds the parsed result of the classical concert fragment. It has five scalar properties and
 * seven nested selections, each built by its own adapter. Every nested entry pairs the server's
 * __typename with the data of a further fragment.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * Only published is non-nullable. Each list can be null as a whole and can also hold null entries,
 * so a maintainer must handle both cases separately.
 */
data class ClassicalConcertFields(
  val id: String?,
  val description: String?,
  val recordedAt: String?,
  val published: Boolean,
  val venues: ClassicalVenue2?,
  val performances: List<ClassicalPerformance2?>?,
  val occasions: List<ClassicalOccasion2?>?,
  val composers: List<ClassicalComposer2?>?,
  val broadcasters: List<CoreBroadcaster?>?,
  val performers: List<ClassicalPerformer2?>?,
  val performerInstruments: List<ClassicalPerformancePerformerInstrument?>?,
  val conductors: List<ClassicalConductor?>?,
) : Fragment.Data {
  /**
   * The text uses the response's underscored field names, such as recorded_at and
   * classical_venues, instead of the property names. Only toString is overridden, so equality
   * still compares every constructor property.
   */
  override fun toString(): String =
    "Classical_concert_fields(id=$id, description=$description, recorded_at=$recordedAt, published=$published" +
      ", classical_venues=$venues, classical_performances=$performances, classical_occasions=$occasions" +
      ", classical_composers=$composers, core_broadcasters=$broadcasters, classical_performers=$performers" +
      ", classical_performance_performer_instrument=$performerInstruments, classical_conductors=$conductors)"

  /**
   * Like each of the nested classes below, this wrapper keeps __typename next to the fragment data
   * parsed from the same JSON object.
   */
  data class ClassicalVenue2(
    val __typename: String,
    val venuesFields: ClassicalVenuesFields,
  ) {
    override fun toString(): String =
      "Classical_venues(__typename=${__typename}, classical_venues_fields=$venuesFields)"
  }

  data class ClassicalOccasion2(
    val __typename: String,
    val occasionsFields: ClassicalOccasionsFields,
  ) {
    override fun toString(): String =
      "Classical_occasion(__typename=${__typename}, classical_occasions_fields=$occasionsFields)"
  }

  data class ClassicalPerformance2(
    val __typename: String,
    val performancesFields: ClassicalPerformanceFields,
  ) {
    override fun toString(): String =
      "Classical_performance(__typename=${__typename}, classical_performances_fields=$performancesFields)"
  }

  /**
   * This is the type that ClassicalComposerAdapter builds after rewinding the reader for
   * ComposerFieldsAdapter.
   */
  data class ClassicalComposer2(
    val __typename: String,
    val composersFields: ComposerFields,
  ) {
    override fun toString(): String =
      "Classical_composer(__typename=${__typename}, classical_composers_fields=$composersFields)"
  }

  data class CoreBroadcaster(
    val __typename: String,
    val broadcastersFields: CoreBroadcastersFields,
  ) {
    override fun toString(): String =
      "Core_broadcaster(__typename=${__typename}, core_broadcasters_fields=$broadcastersFields)"
  }

  /**
   * The performer, performer-instrument and conductor wrappers all carry
   * ClassicalPerformancePerformerInstrumentFields, so the three differ only in their class and in
   * their toString label.
   */
  data class ClassicalPerformer2(
    val __typename: String,
    val performerInstrumentFields: ClassicalPerformancePerformerInstrumentFields,
  ) {
    override fun toString(): String =
      "Classical_performer(__typename=${__typename}" +
        ", classical_performance_performer_instrument_fields=$performerInstrumentFields)"
  }

  data class ClassicalPerformancePerformerInstrument(
    val __typename: String,
    val performerInstrumentFields: ClassicalPerformancePerformerInstrumentFields,
  ) {
    override fun toString(): String =
      "Classical_performance_performer_instrument(__typename=${__typename}" +
        ", classical_performance_performer_instrument_fields=$performerInstrumentFields)"
  }

  /**
   * The toString label here reads Classical_conductor, but the data has the same shape as the two
   * wrappers above.
   */
  data class ClassicalConductor(
    val __typename: String,
    val performerInstrumentFields: ClassicalPerformancePerformerInstrumentFields,
  ) {
    override fun toString(): String =
      "Classical_conductor(__typename=${__typename}" +
        ", classical_performance_performer_instrument_fields=$performerInstrumentFields)"
  }
}
