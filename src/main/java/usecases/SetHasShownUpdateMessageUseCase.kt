/*
 * Passes one Boolean straight to AccountStore.setAccountFlag and returns its result.
 */
package usecases

import app.prefs.AccountStore

class SetHasShownUpdateMessageUseCase(
    private val updateManager: AccountStore,
) {

    operator fun invoke(isForeground: Boolean) = updateManager.setAccountFlag(isForeground)
}
