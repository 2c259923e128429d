package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * Every field, list and list entry may be null, so readers must check each level.
 */
data class Radio_broadcast_fields(
  val id: String?,
  val slug: String?,
  val name: String?,
  val from: String?,
  val until: String?,
  val url: String?,
  val description: String?,
  val published_at: String?,
  val radio_photo_assets: Radio_photo_assets?,
  val core_broadcasters: List<Core_broadcaster?>?,
  val radio_programmes: Radio_programmes?,
  val radio_audio_assets: List<Radio_audio_asset?>?,
  val radio_presenters: List<Radio_presenter?>?,
  val player: Player?,
) : Fragment.Data {
  data class Radio_photo_assets(
    val url: String?,
  )

  data class Core_broadcaster(
    val name: String?,
  )

  data class Radio_programmes(
    val id: String?,
    val name: String?,
    val slug: String?,
    val radio_photo_assets: Radio_photo_assets1?,
  )

  data class Radio_audio_asset(
    val id: String?,
    val name: String?,
    val url: String?,
    val duration: Int?,
  )

  data class Radio_presenter(
    val name: String?,
  )

  data class Player(
    val mid: String?,
  )

  /**
   * Same shape as Radio_photo_assets but a distinct type, so one cannot be passed where the other
   * is expected.
   */
  data class Radio_photo_assets1(
    val url: String?,
  )
}
