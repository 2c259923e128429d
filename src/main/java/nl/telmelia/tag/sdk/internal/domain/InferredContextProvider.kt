/*
 * Contract for building the InferredContext for one event from its EventType, suspending while it
 * does so.
 */
package nl.telmelia.tag.sdk.internal.domain

import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.model.EventType

internal interface InferredContextProvider {
    suspend fun provideInferredContext(eventType: EventType): InferredContext
}
