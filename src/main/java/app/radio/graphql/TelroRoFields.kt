/*
 * Holds one track's fields from a GraphQL fragment, with an optional nested ClassicalData2 that
 * ClassicalDataAdapter reads and writes as JSON. All properties are nullable. The toString
 * overrides print snake_case names rather than the Kotlin property names.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class TelroRoFields(
  val id: String?,
  val slug: String?,
  val artist: String?,
  val name: String?,
  val summary: String?,
  val coverUrl: String?,
  val classicalData: ClassicalData2?,
) : Fragment.Data {
  // Reports the GraphQL type and field names.
  override fun toString(): String =
      "Radio_track_fields(id=$id, slug=$slug, artist=$artist, name=$name, summary=$summary, " +
      "cover_url=$coverUrl, classical_data=$classicalData)"

  /**
   * Property names are camelCase forms of the JSON keys that ClassicalDataAdapter uses, for
   * example soloistEnsemble for soloist_ensemble.
   */
  data class ClassicalData2(
    val composer: String?,
    val ensemble: String?,
    val conductor: String?,
    val soloistEnsemble: String?,
    val completeWork: String?,
    val labelNumber: String?,
    val label: String?,
  ) {
    override fun toString(): String =
        "Classical_data(composer=$composer, ensemble=$ensemble, conductor=$conductor, " +
        "soloist_ensemble=$soloistEnsemble, complete_work=$completeWork, " +
        "label_number=$labelNumber, label=$label)"
  }
}
