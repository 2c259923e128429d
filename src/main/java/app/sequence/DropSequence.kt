/*
 * Lazily skips the first count elements of a source sequence and yields the rest. Skipping happens
 * on the first hasNext or next call of each iterator, and chained drops collapse into a single
 * wrapper over the original source.
 */
package app.sequence

internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int,
) : Sequence<T>, DropTakeSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        // Counts add up, so dropping 3 then 2 yields one DropSequence over the source with count
        // 5.
        val newCount = count + n
        // On overflow, wrap this sequence instead of merging the counts
        if (newCount < 0) {
            // With count at Int.MAX_VALUE and n = 1 the sum goes negative, so this instance is
            // nested instead.
            return DropSequence(this, n)
        }
        return DropSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = DropIterator()

    private inner class DropIterator : Iterator<T> {
        private val iterator: Iterator<T> = sequence.iterator()
        private var remaining: Int = count

        private fun skipElements() {
            // If the source has fewer than count elements, skipping stops early and hasNext then
            // reports false.
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
        }

        override fun hasNext(): Boolean {
            skipElements()
            return iterator.hasNext()
        }

        override fun next(): T {
            skipElements()
            return iterator.next()
        }
    }
}
