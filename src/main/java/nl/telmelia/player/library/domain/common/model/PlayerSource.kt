/*
 * Immutable value passed to onSourceLoaded, holding a live flag, a Double duration and an AVType.
 */
package nl.telmelia.player.library.domain.common.model

import nl.telmelia.player.library.domain.common.enums.AVType

data class PlayerSource(
  val isLive: Boolean,
  val duration: Double,
  val avType: AVType,
)
