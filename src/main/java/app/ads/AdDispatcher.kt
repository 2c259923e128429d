/*
 * Forwards ad URLs to an attached scheduler as pre-rolls; while no handler is stored, dispatching
 * does nothing.
 */
package app.ads

abstract class AdDispatcher {
    protected var handler: AdScheduler? = null

    abstract fun attachHandler(adHandler: AdScheduler)

    fun dispatchAdUrl(adUrl: String) {
        handler?.schedulePreRollAd(adUrl)
    }
}
