package com.bitmovin.player.base.scope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Factory class to create optionally **named** [CoroutineScope]s by using a supervising job.
 *
 * [CoroutineName]s give these scopes an additional identifier.
 */
internal object ScopeFactory {

    fun create(dispatcher: CoroutineDispatcher, name: String?): CoroutineScope {
        return createInternal(dispatcher, name)
    }

    private fun createInternal(dispatcher: CoroutineDispatcher, name: String?): CoroutineScope {
        // A fresh SupervisorJob per scope: a failing child does not cancel its siblings, and
        // cancelling one scope leaves other scopes untouched.
        val context = dispatcher + SupervisorJob()
        // A null name adds no CoroutineName.
        return CoroutineScope(if (name != null) context + CoroutineName(name) else context)
    }
}
