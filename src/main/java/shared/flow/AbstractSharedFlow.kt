package shared.flow

import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlow

/**
 * Base class for shared flows that allocate and free a slot for each collector.
 */
abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot?> {
    /**
     * Grows by doubling and is never shrunk. Entries are created lazily and reused once freed, so
     * an index may hold an idle slot.
     */
    private var _slots: Array<S?>? = null

    private var _collectorCount = 0

    private var _nextSlotIndex = 0

    private var _subscriptionCount: SubscriptionCount? = null

    /**
     * The number of subscribed collectors, created lazily on first access.
     */
    val subscriptionCount: StateFlow<Int>
        get() = synchronized(this) {
            // Created on first access from the current collector count; until then slot changes
            // skip count updates.
            var result = _subscriptionCount
            if (result == null) {
                result = SubscriptionCount(_collectorCount)
                _subscriptionCount = result
            }
            result
        }

    /**
     * Growing whenever _collectorCount >= size leaves at least one free slot, so the search loop
     * always ends. Example: two collectors in a size-2 array grow it to 4 before searching.
     */
    protected fun allocateSlot(): S? {
        // Actually create slot under lock
        var subscriptionCount: SubscriptionCount? = null
        val slot = synchronized(this) {
            if (_slots == null) {
                _slots = createSlotArray(2)
            } else if (_collectorCount >= _slots!!.size) {
                _slots = _slots!!.copyOf(2 * _slots!!.size)
            }
            var slot: S?
            var index = _nextSlotIndex
            // Loop until found a slot to allocate
            while (true) {
                // Create a slot if there is none at this index
                slot = _slots!![index] ?: createSlot().also {
                    _slots!![index] = it
                }
                index++
                if (index >= _slots!!.size) index = 0
                // Try to allocate
                if (slot!!.allocateLocked(this@AbstractSharedFlow)) break // break when found and allocated
            }
            // The next search starts just after this slot, wrapping to 0 at the end of the array.
            _nextSlotIndex = index // update index to start from for the next time
            _collectorCount++ // increase number of subscribers
            subscriptionCount = _subscriptionCount
            slot
        }
        // Adjust subscription count
        if (subscriptionCount != null) {
            subscriptionCount!!.increment(1)
        }
        return slot
    }

    protected fun freeSlot(slot: S?) {
        var subscriptionCount: SubscriptionCount? = null
        // freeLocked hands back continuations to resume; they are resumed after the lock is
        // released.
        val resumesIn = synchronized(this) {
            _collectorCount--
            subscriptionCount = _subscriptionCount
            // With no collectors left, allocation restarts from index 0.
            if (_collectorCount == 0) _nextSlotIndex = 0
            slot!!.freeLocked(this@AbstractSharedFlow)
        }
        // Resume suspended coroutines
        for (cont in resumesIn) cont?.resume(Unit)
        // Adjust subscription count
        if (subscriptionCount != null) {
            subscriptionCount!!.increment(-1)
        }
    }

    protected abstract fun createSlot(): S?

    protected abstract fun createSlotArray(size: Int): Array<S?>?

    protected fun getSlots(): Array<S?>? = _slots

    protected fun getCollectorCount(): Int = _collectorCount
}
