/*
 * Hands out the stock kotlinx coroutine dispatchers through the DispatchersProvider interface from
 * one shared singleton, each getter returning a dispatcher captured once at initialization.
 */
package com.ixsafen.android.sdk.capture.internal.util

import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@InternalIxsafenApi
object DefaultDispatchersProvider : DispatchersProvider {
    /**
     * Main.immediate runs work at once, without re-dispatching, when already on the main thread.
     */
    private val mainDispatcher = Dispatchers.Main.immediate
    private val defaultDispatcher = Dispatchers.Default
    private val ioDispatcher = Dispatchers.IO
    override val main: CoroutineDispatcher get() = mainDispatcher
    override val io: CoroutineDispatcher get() = ioDispatcher
    override val default: CoroutineDispatcher get() = defaultDispatcher
}
