/*
 * Encodes a byte array as one unsigned big-endian integer written in base 36.
 */
package nl.telmelia.tag.sdk.internal.data.id

import java.math.BigInteger

internal class Base36Encoder {

    fun encode(bytes: ByteArray): String = BigInteger(1, bytes).toString(RADIX)

    companion object {
        private const val RADIX = 36
    }
}
