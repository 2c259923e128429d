/*
 * Walks a JSONArray by index and casts each element to JSONObject.
 */
package app.extensions2

import org.json.JSONArray
import org.json.JSONObject

internal class JsonObjectIterator(private val array: JSONArray) : Iterator<JSONObject> {
    private val indexIterator = (0 until array.length()).iterator()
    override fun hasNext(): Boolean = indexIterator.hasNext()

    override fun next(): JSONObject {
        // Throws ClassCastException when an element is not a JSONObject.
        return array[indexIterator.nextInt()] as JSONObject
    }
}
