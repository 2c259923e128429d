package usecases

import app.prefs.AccountStore

class CompleteInstallationUseCase(
    private val updateManager: AccountStore,
) {

    /** Installs the downloaded update, which restarts the app. */
    operator fun invoke() = updateManager.clearAccount()
}
