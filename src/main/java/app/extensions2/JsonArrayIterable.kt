/*
 * Lets a JSONArray be walked as JSONObjects in a for loop.
 */
package app.extensions2

import org.json.JSONArray
import org.json.JSONObject

internal class JsonArrayIterable(private val array: JSONArray) : Iterable<JSONObject> {
    override fun iterator() = JsonObjectIterator(array)
}
