/*
 * Holds one Koin application, created lazily on the first getStore call.
 */
package app.service

import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

object ServiceLocator {
    private val lazyStore = lazy { koinApplication() }
    fun getStore(): KoinApplication = lazyStore.value
}
