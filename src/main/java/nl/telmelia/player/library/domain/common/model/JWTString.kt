package nl.telmelia.player.library.domain.common.model

/**
 * Class that represents a JWT String
 */
@JvmInline
value class JWTString(val value: String)
