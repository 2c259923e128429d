package nl.telmelia.tag.sdk.throttler

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Configuration object for `EventThrottler` implementations.
 */
public data class ThrottlerConfig(
    /**
     * The amount of elapsed time at which the first stream event throttling applies.
     */
    val firstPeriod: Duration = 0.seconds,
    /**
     * This indicates how often stream waypoint events are allowed until `firstPeriod` has elapsed.
     */
    val firstPeriodInterval: Duration = 0.seconds,
    /**
     * This indicates how often stream waypoint events are allowed after `firstPeriod` has elapsed.
     */
    val defaultEventInterval: Duration = 60.seconds,
)
