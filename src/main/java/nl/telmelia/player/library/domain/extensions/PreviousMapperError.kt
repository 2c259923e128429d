package nl.telmelia.player.library.domain.extensions

/**
 * Wrapper exception to forward errors between chained mappers without losing the original cause.
 */
class PreviousMapperError(val exception: Throwable) : Exception()
