package app.util.collection

class LruMap(capacity: Int, loadFactor: Float) {
    // Access order, so iteration starts at the least recently used entry.
    private val map: LinkedHashMap<Any, Any> = LinkedHashMap(capacity, loadFactor, true)
    /**
     * A get moves the key last, so calling it while iterating getEntries breaks that iteration.
     */
    fun get(key: Any) = map[key]
    fun getEntries() = map.entries
    fun isEmpty() = map.isEmpty()
    fun put(key: Any, value: Any) = map.put(key, value)
    fun remove(key: Any) = map.remove(key)
}
