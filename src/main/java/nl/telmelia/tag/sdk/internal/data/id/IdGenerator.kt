/*
 * Builds a TagId of the form 0:<time>:<random>. The millisecond time is packed into 8 big-endian
 * bytes, and both parts are base-36 encoded by the shared Base36Encoder.
 */
package nl.telmelia.tag.sdk.internal.data.id

import java.nio.ByteBuffer
import nl.telmelia.tag.sdk.internal.domain.id.model.TagId

internal class IdGenerator(private val encoder: Base36Encoder) {

    fun generate(
        currentTimeMillis: Long,
        data: ByteArray
    ): TagId {
        // Rejects all-zero arrays, and empty ones too, since all() is true on empty input.
        require(!data.isZeroFilled()) { "Invalid \"randomData\"; require non-null, non-zeroed array" }

        val time = currentTimeMillis.toByteArray()
        val timestamp = encoder.encode(time)
        val random = encoder.encode(data)

        return TagId("0:$timestamp:$random")
    }

    private fun ByteArray.isZeroFilled(): Boolean {
        return all { it.toInt() == 0 }
    }

    private fun Long.toByteArray(): ByteArray {
        val buffer = ByteBuffer.allocate(java.lang.Long.BYTES)
        buffer.putLong(this)
        return buffer.array()
    }
}
