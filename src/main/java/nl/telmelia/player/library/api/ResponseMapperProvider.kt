package nl.telmelia.player.library.api

import network.ResponseMapper

/**
 * Every call constructs a fresh ResponseMapper; this object reuses nothing.
 */
object ResponseMapperProvider : () -> ResponseMapper {
    override fun invoke(): ResponseMapper = ResponseMapper()
}
