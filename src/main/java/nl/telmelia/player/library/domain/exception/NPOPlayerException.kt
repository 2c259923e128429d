/*
 * Defines the player's failure types as a sealed hierarchy: parsing and unknown-loading wrappers
 * that carry only a cause, a nested sealed StreamLinkException family whose members carry an
 * integer errorCode and a message but no cause, and an initialization failure carrying only a
 * message. Because each level is sealed, a `when` over these types can be checked for
 * exhaustiveness by the compiler.
 */
package nl.telmelia.player.library.domain.exception

/**
 * Message and cause go straight to Exception(message, cause), so subclasses that pass a null
 * message keep a null message rather than one built from the cause.
 */
sealed class NPOPlayerException(
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause) {
    /**
     * Exception that occurs when we get an exception while loading the stream links
     */
    class StreamLinkErrorParsingException(
        cause: Throwable?
    ) : NPOPlayerException(null, cause)

    /**
     * Unknown player exception
     */
    class UnknownPlayerLoadingException(
        cause: Throwable,
    ) : NPOPlayerException(null, cause)

    /**
     * Exceptions related to stream links
     */
    sealed class StreamLinkException(
        val errorCode: Int, // Our custom error code
        message: String?,
    ) : NPOPlayerException(message) {
        /**
         * Every subtype below only forwards errorCode and message unchanged; nothing here maps an
         * errorCode to a subtype, so the caller picks the type.
         */
        class PlusAccountNeededException(
            errorCode: Int,
            message: String?,
        ) : StreamLinkException(errorCode, message)

        class IPRestrictionException(
            errorCode: Int,
            message: String?,
        ) : StreamLinkException(errorCode, message)

        class NoLongerAvailableException(
            errorCode: Int,
            message: String?,
        ) : StreamLinkException(errorCode, message)

        class WillComeAvailableSoonException(
            errorCode: Int,
            message: String?,
        ) : StreamLinkException(errorCode, message)

        class AgeRestrictionException(
            errorCode: Int,
            message: String?,
        ) : StreamLinkException(errorCode, message)

        class NotAvailableInThisPlayerException(
            errorCode: Int,
            message: String?,
        ) : StreamLinkException(errorCode, message)

        class ContentNotFoundException(
            errorCode: Int,
            message: String?,
        ) : StreamLinkException(errorCode, message)

        class GeneralException(
            errorCode: Int,
            message: String?,
        ) : StreamLinkException(errorCode, message)
    }

    /**
     * Exception that occurs when the player fails to initialize
     */
    class PlayerInitializationException(
        message: String
    ) : NPOPlayerException(message, null)
}
