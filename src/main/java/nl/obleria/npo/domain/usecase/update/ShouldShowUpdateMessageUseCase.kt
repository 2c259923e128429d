/*
 * Decides whether to show an update message: a user-initiated request always shows it, and an
 * automatic one shows it only for an important update while the first account value is false.
 */
package nl.obleria.npo.domain.usecase.update

import kotlinx.coroutines.flow.first
import nl.obleria.npo.domain.model.UpdateState
import app.prefs.AccountStore

class ShouldShowUpdateMessageUseCase(private val updateManager: AccountStore) {
    suspend operator fun invoke(isUserInitiatedRequest: Boolean): Boolean {
        val isLoggedIn = updateManager.accountFlow().first()
        val status = updateManager.accountStatusFlow().first()
        val isImportant = status == UpdateState.SHOW_IMPORTANT_UPDATE

        if (!isUserInitiatedRequest && (!isImportant || isLoggedIn)) {
            return false
        }

        return true
    }
}
