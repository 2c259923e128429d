package arraymap

import arraysearch.binarySearchInt
import java.util.ConcurrentModificationException

public fun HashContainer.allocate(size: Int) {
    hashes = IntArray(size)
    keys = arrayOfNulls<Any>(size)
}

/**
 * A search past the arrays means size changed meanwhile, so it is reported as
 * ConcurrentModificationException.
 */
public fun HashContainer.indexOfHash(hash: Int): Int =
    try {
        binarySearchInt(hashes, size, hash)
    } catch (e: IndexOutOfBoundsException) {
        throw ConcurrentModificationException()
    }

public fun HashContainer.indexOfKeyWithHash(
    key: Any?,
    hash: Int,
): Int {
    val N = size
    if (N == 0) {
        return -1 /* ~0 */
    }
    val index = indexOfHash(hash)
    if (index < 0) {
        return index
    }
    if (key == keys[index]) {
        return index
    }
    // Search for a matching key after the index.
    var end: Int
    end = index + 1
    // Equal hashes sit next to each other in sorted order, so each scan stops at the first
    // different hash.
    while (end < N && hashes[end] == hash) {
        if (key == keys[end]) return end
        end++
    }
    // Search for a matching key before the index.
    for (i in index - 1 downTo 0) {
        if (hashes[i] != hash) break
        if (key == keys[i]) return i
    }
    // Key not found -- return negative value indicating where a
    // new entry for this key should go.
    return end.inv() /* ~end */
}

/**
 * Null keys are stored under hash 0.
 */
public fun HashContainer.indexOfNull(): Int {
    return indexOfKeyWithHash(null, 0)
}
