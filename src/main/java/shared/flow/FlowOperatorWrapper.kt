/*
 * Wraps an upstream flow as a channel flow operator that passes every value through unchanged, so
 * context, capacity and overflow settings can be fused onto a plain flow without adding any
 * transformation.
 */
package shared.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

/**
 * A [ChannelFlowOperator] that collects its upstream flow directly into the downstream collector.
 */
internal class FlowOperatorWrapper<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    /**
     * Fusion rebuilds the wrapper with the merged settings but the same upstream flow, so the
     * values emitted stay the same.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        FlowOperatorWrapper(flow, context, capacity, onBufferOverflow)

    /**
     * Returns the bare upstream, dropping this wrapper's channel settings along with it.
     */
    override fun dropChannelOperators(): Flow<T> = flow

    override suspend fun flowCollect(collector: FlowCollector<T>) {
        // The base class calls this with either the downstream collector or a collector that sends
        // into its channel, and the upstream is collected into it without changes.
        flow.collect(collector)
    }
}
