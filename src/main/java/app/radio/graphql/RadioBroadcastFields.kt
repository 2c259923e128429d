/*
 * Holds the result of a GraphQL fragment about a radio broadcast as nested immutable data classes
 * that Apollo treats as fragment data. Every field is nullable, and so is each list element, so
 * callers must check for null at every level.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class RadioBroadcastFields(
  val id: String?,
  val slug: String?,
  val name: String?,
  val from: String?,
  val until: String?,
  val url: String?,
  val description: String?,
  val publishedAt: String?,
  val radioPhotoAssets: RadioPhotoAssets2?,
  val coreBroadcasters: List<CoreBroadcaster?>?,
  val radioProgrammes: RadioProgrammes2?,
  val radioAudioAssets: List<RadioAudioAsset?>?,
  val radioPresenters: List<RadioPresenter2?>?,
  val player: Player2?,
) : Fragment.Data {
  data class RadioPhotoAssets2(
    val url: String?,
  )

  data class CoreBroadcaster(
    val name: String?,
  )

  data class RadioProgrammes2(
    val id: String?,
    val name: String?,
    val slug: String?,
    val radioPhotoAssets: RadioPhotoAssets1?,
  )

  data class RadioAudioAsset(
    val id: String?,
    val name: String?,
    val url: String?,
    val duration: Int?,
  )

  data class RadioPresenter2(
    val name: String?,
  )

  data class Player2(
    val mid: String?,
  )

  /**
   * This class has the same shape as RadioPhotoAssets2 but is a separate type, so the two cannot
   * be assigned to each other.
   */
  data class RadioPhotoAssets1(
    val url: String?,
  )
}
