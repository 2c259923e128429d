/*
 * Describes a boolean setting by its key, display text, default value and an integer radio group.
 */
package nl.obleria.npo.domain.model

interface Feature {
    val key: String
    val title: String
    val description: String
    val defaultValue: Boolean
    val radioGroup: Int
}
