/*
 * Supplies the default author for Message, built from an empty string, in the JVM class MessageKt.
 */
@file:JvmName("MessageKt")

package nl.obleria.npo.domain.model

internal fun defaultAuthor(): Author {
    return Author("")
}
