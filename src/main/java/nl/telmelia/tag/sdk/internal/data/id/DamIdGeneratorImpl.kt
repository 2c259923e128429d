package nl.telmelia.tag.sdk.internal.data.id

import java.security.SecureRandom
import kotlin.text.padStart
import kotlin.text.takeLast
import nl.telmelia.tag.sdk.internal.domain.id.DamIdGenerator
import nl.telmelia.tag.sdk.internal.utils.TimeProvider

/**
 * Generates DAM IDs in the following format:
 *
 * ```
 * 1686049456080_08760386
 * ```
 *
 * where:
 * + `1686049456080` is current time in milliseconds;
 * + `_` is a separator;
 * + `08760386` is 8 digits long, cryptographically secure random number (zero-filled to the left).
 */
internal class DamIdGeneratorImpl(private val timeProvider: TimeProvider) : DamIdGenerator {
    private val secureRandom = SecureRandom()
    override fun generateId(): String {
        val currentTime = timeProvider.getCurrentTimeMillis()
        // The signed long's decimal text is zero-padded on the left to 8 characters and then cut
        // to its last 8, so longer values keep only their trailing digits.
        val random = secureRandom.nextLong().toString().padStart(RANDOM_NUMBER_LENGTH, '0').takeLast(RANDOM_NUMBER_LENGTH)
        // Millisecond time, an underscore, then the 8-character random part.
        return "${currentTime}_$random"
    }

    companion object {
        private const val RANDOM_NUMBER_LENGTH = 8
    }
}
