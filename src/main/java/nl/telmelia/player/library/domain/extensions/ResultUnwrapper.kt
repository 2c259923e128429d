package nl.telmelia.player.library.domain.extensions

/**
 * These helpers turn a failed or missing earlier step into a PreviousMapperError. A mapper chain
 * then stops at the first bad step and keeps the original cause.
 */
object ResultUnwrapper {

    /**
     * Unwraps a [TResult], returning its value if successful.
     *
     * @return The unwrapped value.
     * @throws PreviousMapperError If the result is a failure.
     */
    @Throws(PreviousMapperError::class)
    fun <T> TResult<T>.unwrap(): T = when (this) {
        is TResult.Failure -> throw PreviousMapperError(exception)
        is TResult.Success -> value
    }

    /**
     * Returns the result of a previous map step when it is not null.
     *
     * @param last The result of a previous map step.
     * @return The result of a previous map step.
     * @throws PreviousMapperError Wrapping a [NullPointerException] if [last] is null.
     */
    @Throws(PreviousMapperError::class)
    fun <T : Any> nonNull(last: T?): T = last ?: throw PreviousMapperError(NullPointerException())

    /**
     * Returns the result of a previous map step when it is neither null nor blank.
     *
     * @param last The result of a previous map step.
     * @return The result of a previous map step.
     * @throws PreviousMapperError Wrapping a [NullPointerException] if [last] is null or blank.
     */
    @Throws(PreviousMapperError::class)
    fun nonBlank(last: String?): String = when {
        // Empty and whitespace-only strings are rejected the same way as null, with a
        // NullPointerException as the cause.
        last == null || last.isBlank() -> throw PreviousMapperError(NullPointerException())
        else -> last
    }
}
