package com.bitmovin.player.core.datasource

import com.google.android.exoplayer2.upstream.Allocation
import com.google.android.exoplayer2.upstream.Allocator

/**
 * An allocator implementation that delegates every call to the [allocator] instance,
 * which is set after this object has been created.
 */
internal class DelegatingAllocator : Allocator {
    /**
     * Lets users hold the allocator before the real one exists. It must be assigned before any
     * call; until then every method throws UninitializedPropertyAccessException.
     */
    lateinit var allocator: Allocator

    override fun allocate(): Allocation = allocator.allocate()
    override fun getIndividualAllocationLength(): Int = allocator.individualAllocationLength
    override fun getTotalBytesAllocated(): Int = allocator.totalBytesAllocated
    override fun release(allocation: Allocation) = allocator.release(allocation)
    override fun trim() = allocator.trim()
    override fun release(allocationNode: Allocator.AllocationNode) = allocator.release(allocationNode)
}
