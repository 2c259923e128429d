/*
 * Small collection helpers: a null-skipping add, list compaction, element-to-index maps, and hash
 * sets and maps presized for a given count.
 */
package app.util

inline fun <T : Any> MutableCollection<in T>.addIfNotNull(value: T?) {
    if (value != null) add(value)
}

// Capacity large enough to hold [size] elements under the default load factor
private fun capacityFor(size: Int): Int =
    when {
        // Example: a size of 6 gives 6 + 2 + 1 = 9, and at a load factor of 0.75 that holds 6.75
        // entries.
        size >= 3 -> size + (size / 3) + 1
        else -> 3
    }

fun <T> ArrayList<T>.compactList(): List<T> {
    // Sizes 0 and 1 return new lists; larger sizes trim and return this same list.
    return when (size) {
        0 -> emptyList()
        1 -> listOf(single())
        else -> also { it.trimToSize() }
    }
}

fun <T> Iterable<T>.indexMap(): Map<T, Int> {
    // For duplicate elements, the last index wins.
    return withIndex().associate { it.value to it.index }
}

fun <T> newHashSet(size: Int) = HashSet<T>(capacityFor(size))
fun <T> newLinkedHashSet(size: Int) = LinkedHashSet<T>(capacityFor(size))
fun <K, V> newHashMap(size: Int) = HashMap<K, V>(capacityFor(size))
