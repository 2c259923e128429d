/*
 * Immutable value holding one runtime flag, isDebug, with data-class value equality.
 */
package nl.obleria.npo.domain.model

data class RuntimeOptions(
    val isDebug: Boolean
) {
}
