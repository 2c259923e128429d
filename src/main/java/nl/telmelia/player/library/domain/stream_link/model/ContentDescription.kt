/*
 * Holds a list of NICAM strings together with one age rating string.
 */
package nl.telmelia.player.library.domain.stream_link.model

data class ContentDescription(val nicam: List<String>, val ageRating: String)
