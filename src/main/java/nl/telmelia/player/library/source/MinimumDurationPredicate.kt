/*
 * Ignores its string argument and is true only when the value is below currentTimeSeconds() at
 * call time.
 */
package nl.telmelia.player.library.source

import app.time.TimeUtils.currentTimeSeconds

object MinimumDurationPredicate : (String, Long) -> Boolean {
    override fun invoke(unused: String, duration: Long) =
        duration < currentTimeSeconds()
}
