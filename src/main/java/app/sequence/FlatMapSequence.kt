/*
 * Lazily flattens a sequence: each source element is passed through transformer, and
 * iteratorSelector turns the result into an inner iterator whose elements are yielded in order.
 * Inner iterators that are empty are skipped, so sources mapping to [], [x, y] yield just x and y.
 */
package app.sequence

internal class FlatMapSequence<T, R, E>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
    private val iteratorSelector: (R) -> Iterator<E>,
) : Sequence<E> {
    override fun iterator(): Iterator<E> = FlatMapIterator()

    private inner class FlatMapIterator : Iterator<E> {
        private val outer = sequence.iterator()
        private var current: Iterator<E>? = null

        // Returns true only when current holds an inner iterator with at least one element left;
        // an exhausted one is discarded first, and outer elements are pulled until a non-empty
        // inner one is found or the source runs out.
        private fun advance() : Boolean {
            if (current?.hasNext() == false) {
                current = null
            }

            while (current == null) {
                if (!outer.hasNext()) {
                    return false
                }
                val element = outer.next()
                val transformed = transformer(element)
                val iterator = iteratorSelector(transformed)
                if (iterator.hasNext()) {
                    current = iterator
                    break
                }
            }

            return true
        }

        override fun hasNext(): Boolean = advance()

        override fun next(): E {
            if (!advance()) throw NoSuchElementException()

            // The !! cannot fail here, because advance returned true only after leaving a
            // non-empty iterator in current.
            return current!!.next()
        }
    }
}
