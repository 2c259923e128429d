package app.ads

abstract class AdDispatcher {
    private var handler: AdHandler? = null

    abstract fun attachHandler(adHandler: AdHandler)

    /**
     * Does nothing while no handler is set.
     */
    fun dispatchAdUrl(adUrl: String) {
        handler?.handleAdUrl(adUrl)
    }
}
