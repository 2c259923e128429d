/*
 * Stand-in for io.piano.analytics.Model of the Piano Analytics SDK (see PianoAnalytics.kt): what
 * getModel hands back, here only the visitor id.
 */
package io.piano.analytics

class Model(val visitorId: String)
