/*
 * Lazily yields the elements of a source sequence whose predicate result matches the inverted
 * flag: with inverted false and an isEven predicate, 1,2,3,4 yields 1 and 3. Each iterator looks
 * one element ahead, caching it in nextItem and tracking progress in state, so repeated hasNext
 * calls never skip elements.
 */
package app.sequence

internal class ConditionalFilterSequence<T>(
    private val sequence: Sequence<T>,
    private val inverted: Boolean,
    private val predicate: (T) -> Boolean,
) : Sequence<T> {
    override fun iterator(): Iterator<T> = ConditionalFilterIterator()

    private inner class ConditionalFilterIterator : Iterator<T> {
        private val iterator: Iterator<T> = sequence.iterator()
        private var state = -1 // -1 for unknown, 0 for done, 1 for continue
        private var nextItem: T? = null

        // Keeps elements whose predicate result equals [inverted]
        private fun findNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == inverted) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) findNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1) findNext()
            if (state == 0) throw NoSuchElementException()
            // The cast is unchecked because T may itself be nullable, so a stored null is a valid
            // element and cannot be rejected with !!.
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T
            // Clearing the slot drops the reference to the returned element; resetting state to -1
            // makes the next hasNext or next call search again.
            nextItem = null
            state = -1
            return result
        }
    }
}
