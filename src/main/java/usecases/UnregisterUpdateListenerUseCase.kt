/*
 * Calls AccountStore.refreshAccount with no arguments and returns its result.
 */
package usecases

import app.prefs.AccountStore

class UnregisterUpdateListenerUseCase(
    private val updateManager: AccountStore,
) {

    operator fun invoke() = updateManager.refreshAccount()
}
