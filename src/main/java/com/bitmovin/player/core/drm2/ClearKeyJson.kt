/*
 * Builds the JSON that answers ClearKey license requests locally: a config becomes an object with
 * type "temporary" and a "keys" array, and the key ID read from a request later fills the
 * placeholder given to entries that lack one.
 */
package com.bitmovin.player.core.drm2

import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.core.clearkey.toClearKeyEntry
import com.bitmovin.player.core.json.JsonProvider
import com.google.android.exoplayer2.drm.ExoMediaDrm
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Reads the request body as JSON and returns the first string in its "kids" array; a body that is
 * not an object with that key gives an empty string.
 */
internal fun ExoMediaDrm.KeyRequest.extractKid(): String {
    val json = JsonProvider.json
    val element = json.parseToJsonElement(String(data))
    if (element is JsonObject && element.containsKey("kids")) {
        return (element["kids"] as JsonArray)[0].jsonPrimitive.content
    }
    return ""
}

internal fun ClearKeyConfig.toClearKeyJson(missingKidPlaceholder: String): JsonObject {
    return buildJsonObject {
        put("type", "temporary")
        putJsonArray("keys") {
            entries.forEach { add(it.toClearKeyEntry(missingKidPlaceholder = missingKidPlaceholder)) }
        }
    }
}
