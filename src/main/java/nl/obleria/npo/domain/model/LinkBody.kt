/*
 * Serializable Body subtype that wraps one Link, so a link can be passed wherever a Body is used.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class LinkBody(val link: Link) : Body()
