package app.sequence

internal class FilterSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean,
) : Sequence<T> {
    override fun iterator(): Iterator<T> = FilterIterator()

    private inner class FilterIterator : Iterator<T> {
        private val iterator: Iterator<T> = sequence.iterator()
        private var state = -1 // -1 for unknown, 0 for done, 1 for continue
        private var nextItem: T? = null

        // Advances to the next element that passes the predicate
        private fun findNext() {
            // Source elements are read until one passes; state becomes 0 only when the source
            // is exhausted.
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    state = 1
                    nextItem = item
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            // Repeated hasNext calls read nothing more until next consumes the buffered item.
            if (state == -1) findNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1) findNext()
            if (state == 0) throw NoSuchElementException()
            // T may be nullable, so state, not a null nextItem, marks whether an item is buffered.
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T
            nextItem = null
            state = -1
            return result
        }
    }
}
