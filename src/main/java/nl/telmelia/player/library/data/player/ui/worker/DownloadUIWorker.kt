/*
 * Background job that asks PlayerUIModule's shared UI provider to fetch its data on the IO
 * dispatcher.
 */
package nl.telmelia.player.library.data.player.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule

@Suppress("LeakingThis")
internal class DownloadUIWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(
        appContext,
        workerParams
    ) {

    override suspend fun doWork(): Result {
        withContext(Dispatchers.IO) {
            PlayerUIModule.getUiRepository().getData()
        }
        // Reports success once getData returns; an exception thrown from getData ends the work as
        // failed instead.
        return Result.success()
    }
}
