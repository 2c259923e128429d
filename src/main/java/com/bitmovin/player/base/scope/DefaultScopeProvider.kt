/*
 * Hands out a new coroutine scope on the Default, IO or Main dispatcher of its own
 * DefaultDispatcherProvider for each call; ScopeFactory gives every scope a fresh SupervisorJob
 * and a CoroutineName only when the name is non-null.
 */
package com.bitmovin.player.base.scope

import com.bitmovin.player.base.internal.util.DispatcherProvider
import com.bitmovin.player.base.internal.util.ScopeProvider
import kotlinx.coroutines.CoroutineScope

internal class DefaultScopeProvider : ScopeProvider {

    override val dispatchers: DispatcherProvider = DefaultDispatcherProvider()

    override fun createDefaultScope(name: String?): CoroutineScope =
        ScopeFactory.create(dispatchers.default, name)

    override fun createIoScope(name: String?): CoroutineScope =
        ScopeFactory.create(dispatchers.io, name)

    override fun createMainScope(name: String?): CoroutineScope =
        ScopeFactory.create(dispatchers.main, name)
}
