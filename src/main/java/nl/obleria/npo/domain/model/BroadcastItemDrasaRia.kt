/*
 * Serializable broadcast item where name and slug default to null and count defaults to 0.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class BroadcastItemDrasaRia(
    val name: String? = null,

    val slug: String? = null,

    val count: Int? = 0
)
