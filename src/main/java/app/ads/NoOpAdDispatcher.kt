/*
 * Dispatcher that ignores attached schedulers, so handler stays null and dispatched URLs are
 * dropped.
 */
package app.ads

class NoOpAdDispatcher : AdDispatcher() {
    override fun attachHandler(adHandler: AdScheduler) = Unit
}
