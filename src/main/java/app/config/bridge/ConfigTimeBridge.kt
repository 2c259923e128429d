package app.config.bridge

import app.prefs.LoginStore
import java.time.ZonedDateTime

class ConfigTimeBridge(private val configManager: LoginStore) {
    /**
     * A null time is passed to updateAppInBackgroundDate unchanged.
     */
    fun setTime(time: ZonedDateTime?) {
        configManager.updateAppInBackgroundDate(time)
    }
}
