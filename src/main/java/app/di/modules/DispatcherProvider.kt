/*
 * Bundles coroutine dispatchers in one class; the defaults are the standard Dispatchers, and
 * constructor arguments replace them.
 */
package app.di.modules

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProvider(

    val io: CoroutineDispatcher = Dispatchers.IO,
    val main: CoroutineDispatcher = Dispatchers.Main,
    private val default: CoroutineDispatcher = Dispatchers.Default
)
