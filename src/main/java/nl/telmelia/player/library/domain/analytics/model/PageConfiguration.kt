/*
 * Wraps a single page name in a data class, so two configurations are equal when their names
 * match.
 */
package nl.telmelia.player.library.domain.analytics.model

data class PageConfiguration(
    val pageName: String,
)
