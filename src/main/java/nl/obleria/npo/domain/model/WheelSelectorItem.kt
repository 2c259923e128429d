/*
 * One numeric option on a wheel selector.
 */
package nl.obleria.npo.domain.model

/**
 * Because selected is a var in a data class, changing it changes equals and hashCode.
 */
data class WheelSelectorItem(
    val value: Float,
    val highlight: Boolean = false,
    var selected: Boolean = false
)
