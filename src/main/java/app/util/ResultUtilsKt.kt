/*
 * Returns the payload as ByteContent, or ByteContent.EMPTY when it is some other type.
 */
package app.util

import app.stream.StreamResult
import text.bytes.ByteContent

fun StreamResult.getResultOrDefault(): ByteContent {
    return payload() as? ByteContent
        ?: ByteContent.EMPTY
}
