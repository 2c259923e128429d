/*
 * Playback event sink in which every event carries the player position as a Double, and seek
 * carries both the starting and the target position.
 */
package nl.telmelia.tag.sdk.tracker

interface StreamTracker {
    fun buffering(position: Double)
    fun bufferingComplete(position: Double)
    fun load(position: Double)
    fun loadComplete(position: Double)
    fun pause(position: Double)
    fun resume(position: Double)
    fun seek(
        from: Double,
        to: Double
    )

    fun windowed(position: Double)
    fun fullscreen(position: Double)
    fun start(position: Double)
    fun time(position: Double)
    fun stop(position: Double)
    fun complete(position: Double)
}
