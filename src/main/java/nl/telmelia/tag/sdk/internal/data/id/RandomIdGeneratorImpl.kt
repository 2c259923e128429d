/*
 * Produces a fresh TagId on each call by filling 32 bytes from SecureRandom and passing them, with
 * the current time, to IdGenerator.
 */
package nl.telmelia.tag.sdk.internal.data.id

import java.security.SecureRandom
import nl.telmelia.tag.sdk.internal.domain.id.RandomIdGenerator
import nl.telmelia.tag.sdk.internal.domain.id.model.TagId
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

internal class RandomIdGeneratorImpl(
    private val idGenerator: IdGenerator,
    private val timeProvider: TimeProvider
) : RandomIdGenerator {

    private val secureRandom = SecureRandom()

    override fun generateId(): TagId {
        // A new array is made on each call; if SecureRandom ever yielded all zeros,
        // IdGenerator.generate would throw.
        val randomData = ByteArray(RANDOM_BYTES_LENGTH).also {
            secureRandom.nextBytes(it)
        }

        return idGenerator.generate(timeProvider.getCurrentTimeMillis(), randomData)
    }

    companion object {
        private const val RANDOM_BYTES_LENGTH = 32
    }
}
