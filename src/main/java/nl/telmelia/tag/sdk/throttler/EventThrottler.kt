/*
 * Declares the contract for deciding whether a tag event's action runs.
 */
package nl.telmelia.tag.sdk.throttler

import nl.telmelia.tag.sdk.model.TagEvent

public interface EventThrottler {
    public fun throttleIfNecessary(
        event: TagEvent,
        action: (TagEvent) -> Unit,
    )
}
