/*
 * Holds station data; its playing flag is mutable and defaults to false.
 */
package nl.obleria.npo.domain.model

data class Station(val id: Int, val title: String, val channelSlug: String, val icon: Int, var isCurrentlyPlaying: Boolean = false)
