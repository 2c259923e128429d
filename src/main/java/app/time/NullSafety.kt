/*
 * Small helpers that run a lambda only when both values of a pair are non-null, drop map entries
 * with null values, or run a block and swallow any Exception.
 */
package app.time

object NullSafety {

    fun <A, B, C> ifBothNonNull(pair: Pair<A?, B?>, block: (A, B) -> C): C? {
        val nonNullA = pair.first
        val nonNullB = pair.second
        return if (nonNullA != null && nonNullB != null) block(nonNullA, nonNullB) else null
    }

    fun <K, V : Any> filterNonNullValues(map: Map<K, V?>): Map<K, V> {
        return map.mapNotNull { entry ->
            entry.value?.let { value -> entry.key to value }
        }.toMap()
    }

    fun runOrUnitOnError(block: () -> Any?): Any? {
        // Errors still propagate, and for an Exception the stack trace is printed before Unit is
        // returned.
        return try { block() } catch (e: Exception) { e.printStackTrace(); Unit }
    }

    fun runOrNullOnError(block: () -> Any?): Any? {
        return try { block() } catch (e: Exception) { e.printStackTrace(); null }
    }
}
