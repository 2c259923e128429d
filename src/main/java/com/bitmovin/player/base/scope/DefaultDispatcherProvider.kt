/*
 * Exposes the standard kotlinx.coroutines Main, Default and IO dispatchers through the
 * DispatcherProvider interface; each is captured once at construction into a private field, and
 * the getters return those fields, so repeated reads give the same instance.
 */
package com.bitmovin.player.base.scope

import com.bitmovin.player.base.internal.util.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

internal class DefaultDispatcherProvider : DispatcherProvider {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val main: MainCoroutineDispatcher
        get() = mainDispatcher

    override val default: CoroutineDispatcher
        get() = defaultDispatcher

    override val io: CoroutineDispatcher
        get() = ioDispatcher
}
