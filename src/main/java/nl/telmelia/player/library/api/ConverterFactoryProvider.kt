package nl.telmelia.player.library.api

import converter.ConverterFactory

/**
 * Every call constructs a fresh ConverterFactory; this object reuses nothing.
 */
object ConverterFactoryProvider : () -> ConverterFactory {
    override fun invoke(): ConverterFactory = ConverterFactory()
}
