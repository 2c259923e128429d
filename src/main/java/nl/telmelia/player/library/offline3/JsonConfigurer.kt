/*
 * Sets only ignoreUnknownKeys on a kotlinx JsonBuilder, copying the shared JsonSettings flag.
 */
package nl.telmelia.player.library.offline3

import json.JsonSettings
import kotlinx.serialization.json.JsonBuilder

object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = JsonSettings.jsonBuilderSetting
    }
}
