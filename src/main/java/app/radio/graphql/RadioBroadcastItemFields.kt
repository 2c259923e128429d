/*
 * Holds one radio broadcast item as a tree of nullable nested classes: a photo asset, a programme
 * with its core broadcasters, a player, and a list of body entries. Each body entry carries its
 * __typename beside two optional parts, one for assets and one for text. The assets part wraps a
 * list of entries, each of which may hold an audio asset with a duration, a URL and a from/until
 * pair.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class RadioBroadcastItemFields(
    val id: String?,
    val name: String?,
    val url: String?,
    val publishedAt: String?,
    val body: List<Body2?>?,
    val radioPhotoAssets: RadioPhotoAssets2?,
    val radioProgrammes: RadioProgrammes2?,
    val player: RadioBroadcastItemFields.Player2?
) : Fragment.Data {
  // String forms use the GraphQL type and field names
  override fun toString(): String =
      "Radio_broadcast_item_fields(id=$id, name=$name, url=$url, published_at=$publishedAt" +
          ", body=$body, radio_photo_assets=$radioPhotoAssets, radio_programmes=$radioProgrammes, player=$player)"

  data class RadioPhotoAssets2(
      val url: String?
  ) {
    override fun toString(): String = "Radio_photo_assets(url=$url)"
  }

  data class RadioProgrammes2(
      val name: String?,
      val id: String?,
      val coreBroadcasters: List<CoreBroadcaster?>?
  ) {
    override fun toString(): String =
        "Radio_programmes(name=$name, id=$id, core_broadcasters=$coreBroadcasters)"
  }

  data class CoreBroadcaster(
      val name: String?
  ) {
    override fun toString(): String = "Core_broadcaster(name=$name)"
  }

  data class Player2(
      val mid: String?
  ) {
    override fun toString(): String = "Player(mid=$mid)"
  }

  /**
   * The code does not tie typename to which of assets or text is set. Both fields are independent
   * and nullable, so readers must check each one.
   */
  data class Body2(
      val typename: String,
      val assets: BodyAssets?,
      val text: BodyText?
  ) {
    override fun toString(): String =
        "Body(__typename=$typename, onRadio_broadcast_item_body_assets=$assets" +
            ", onRadio_broadcast_item_body_text=$text)"
  }

  data class BodyAssets(
      val assets: List<Asset?>?
  ) {
    override fun toString(): String = "OnRadio_broadcast_item_body_assets(assets=$assets)"
  }

  data class Asset(
      val typename: String,
      val audioAsset: BodyAudioAsset?
  ) {
    override fun toString(): String =
        "Asset(__typename=$typename, onRadio_broadcast_item_body_audio_asset=$audioAsset)"
  }

  data class BodyAudioAsset(
      val asset: AudioAsset?
  ) {
    override fun toString(): String = "OnRadio_broadcast_item_body_audio_asset(asset=$asset)"
  }

  /**
   * All four fields are nullable, so a missing duration or time bound reaches callers as null
   * rather than as a default value.
   */
  data class AudioAsset(
      val duration: Int?,
      val url: String?,
      val from: String?,
      val until: String?
  ) {
    /**
     * This prints the label Asset1 rather than AudioAsset, so log lines do not match this class
     * name.
     */
    override fun toString(): String = "Asset1(duration=$duration, url=$url, from=$from, until=$until)"
  }

  data class BodyText(
      val body: String?
  ) {
    override fun toString(): String = "OnRadio_broadcast_item_body_text(body=$body)"
  }
}
