/*
 * Four source formats; without a toString override, constants print exactly as declared.
 */
package nl.telmelia.player.library.domain.common.enums

enum class NPOSourceType {
  Dash,
  Hls,
  Smooth,
  Progressive
}
