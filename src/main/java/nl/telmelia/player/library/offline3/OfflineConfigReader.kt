/*
 * Loads a saved source config by reading the whole file as text and decoding it into
 * OnDiskSourceConfig with the shared JsonSettings.json.
 */
package nl.telmelia.player.library.offline3

import java.io.File
import json.JsonSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import nl.telmelia.player.library.data.offline.model.OnDiskSourceConfig

class OfflineConfigReader(val file: File) : suspend (CoroutineScope) -> OnDiskSourceConfig {
    override suspend fun invoke(scope: CoroutineScope): OnDiskSourceConfig {
        // A missing file throws FileNotFoundException, and malformed JSON fails during decoding.
        val text = file.readText()
        val json = JsonSettings.json
        return json.decodeFromString<OnDiskSourceConfig>(text)
    }
}
