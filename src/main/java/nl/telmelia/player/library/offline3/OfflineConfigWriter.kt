/*
 * Saves an NPOSourceConfig to a file as JSON, matching what OfflineConfigReader reads back. The
 * writer first creates any missing parent directories, then wraps the config in OnDiskSourceConfig
 * and encodes it with the same JsonSettings.json.
 */
package nl.telmelia.player.library.offline3

import java.io.File
import json.JsonSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import nl.telmelia.player.library.data.offline.model.OnDiskSourceConfig
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig

class OfflineConfigWriter(val file: File, val sourceConfig: NPOSourceConfig) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val parent = file.parent
        // A path with no directory part has no parent, so no directory is created.
        if (parent != null) {
            // The result of mkdirs is ignored, so an already existing directory does not stop the
            // write.
            val directory = File(parent)
            // Make sure the target directory exists before writing the config
            withContext(Dispatchers.IO) { directory.mkdirs() }
        }
        val json = JsonSettings.json
        val config = OnDiskSourceConfig(sourceConfig)
        val text = json.encodeToString<OnDiskSourceConfig>(config)
        // Replaces any previous contents of the file.
        file.writeText(text)
    }
}
