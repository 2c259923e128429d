package app.sequence

/**
 * A sequence that returns values through a given function [transformer] applied to items of
 * the underlying sequence.
 */
internal class TransformSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
) : Sequence<R> {

    /**
     * Returns a sequence containing all elements produced by [iterator] of each value produced by [transformer] of each element in the underlying sequence.
     */
    internal fun <E> flatten(iterator: (R) -> Iterator<E>): Sequence<E> {
        // Uses the source and transformer directly, so flattening never goes through
        // TransformIterator.
        return FlatMapSequence(sequence, transformer, iterator)
    }

    override fun iterator(): Iterator<R> = TransformIterator()

    private inner class TransformIterator : Iterator<R> {
        private val iterator: Iterator<T> = sequence.iterator()
        override fun hasNext(): Boolean = iterator.hasNext()
        // transformer runs on every next call with no caching; hasNext never invokes it.
        override fun next(): R = transformer(iterator.next())
    }
}
