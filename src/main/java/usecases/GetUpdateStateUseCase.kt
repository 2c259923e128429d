/*
 * Returns AccountStore's accountStatusFlow as a Flow of UpdateState values for callers to collect.
 */
package usecases

import app.prefs.AccountStore
import kotlinx.coroutines.flow.Flow
import nl.obleria.npo.domain.model.UpdateState

class GetUpdateStateUseCase(
    private val updateManager: AccountStore,
) {

    operator fun invoke(): Flow<UpdateState> = updateManager.accountStatusFlow()
}
