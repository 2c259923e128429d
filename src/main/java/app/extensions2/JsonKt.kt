/*
 * Iterates a JSONArray as objects; casts Any to JSONObject, else null.
 */
package app.extensions2

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray.asIterable(): Iterable<JSONObject> = JsonArrayIterable(this)

fun Any.asJsonObject(): JSONObject? = this as? JSONObject
