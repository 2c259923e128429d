/*
 * Holds an optional message and an optional date header text, either of which may be absent.
 */
package nl.obleria.npo.domain.model

data class MessageDateWrapper(
    val message: Message? = null,
    val dateHeader: String? = null,
)
