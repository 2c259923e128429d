package json

import kotlinx.serialization.json.Json
import nl.telmelia.player.library.offline3.JsonConfigurer

/**
 * The JSON settings the player library writes and reads its stored files with.
 */
object JsonSettings {
    /** Fields a newer version wrote and this one doesn't know are skipped when reading. */
    val jsonBuilderSetting = true
    val json = Json(builderAction = JsonConfigurer)
}
