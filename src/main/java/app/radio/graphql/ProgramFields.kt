/*
 * Holds the fields of a program from a GraphQL fragment: identity and text fields, a photo asset
 * URL, and lists of broadcaster and presenter names. Every property is nullable, the lists
 * included. Each list may also hold null entries, so code reading this data must handle null at
 * both levels.
 */
package app.radio.graphql

import com.apollographql.apollo3.api.Fragment

data class ProgramFields(
  val id: String?,
  val mid: String?,
  val slug: String?,
  val name: String?,
  val description: String?,
  val url: String?,
  val radioPhotoAssets: RadioPhotoAssets2?,
  val coreBroadcasters: List<CoreBroadcaster?>?,
  val radioPresenters: List<RadioPresenter2?>?,
) : Fragment.Data {
  // Reports the GraphQL type and field names.
  override fun toString(): String =
      "Program_fields(id=$id, mid=$mid, slug=$slug, name=$name, description=$description, url=$url, " +
      "radio_photo_assets=$radioPhotoAssets, core_broadcasters=$coreBroadcasters, " +
      "radio_presenters=$radioPresenters)"

  data class RadioPhotoAssets2(
    val url: String?,
  ) {
    override fun toString(): String = "Radio_photo_assets(url=$url)"
  }

  data class CoreBroadcaster(
    val name: String?,
  ) {
    override fun toString(): String = "Core_broadcaster(name=$name)"
  }

  data class RadioPresenter2(
    val name: String?,
  ) {
    override fun toString(): String = "Radio_presenter(name=$name)"
  }
}
