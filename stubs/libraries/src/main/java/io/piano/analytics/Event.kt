/*
 * Stand-in for io.piano.analytics.Event of the Piano Analytics SDK (see PianoAnalytics.kt): an event
 * name with its properties.
 */
package io.piano.analytics

class Event(val name: String, val properties: Map<String, Any?>)
