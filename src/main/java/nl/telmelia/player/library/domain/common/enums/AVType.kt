/*
 * Media kinds; toString lowercases the name, so VIDEO prints video.
 */
package nl.telmelia.player.library.domain.common.enums

enum class AVType {
  VIDEO,
  AUDIO;

  override fun toString(): String = name.lowercase()
}
