package nl.telmelia.tag.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Ensures at least one failed coroutine is not failing the entire SDK.
 */
class DefaultCoroutineScope : CoroutineScope {
    /**
     * A SupervisorJob keeps one child's failure from cancelling its siblings or the scope.
     */
    private val job: Job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job
}
