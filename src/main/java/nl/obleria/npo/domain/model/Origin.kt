/*
 * Tells whether something came from the client or the server, encoded by OriginSerializer.
 */
package nl.obleria.npo.domain.model

import kotlinx.serialization.Serializable
import app.messages.model.OriginSerializer

@Serializable(with = OriginSerializer::class)
enum class Origin {
    CLIENT, SERVER
}
