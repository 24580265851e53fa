package app.setup

import org.koin.core.KoinApplication

/**
 * Finishes the SDK's Koin application once its modules are loaded (StoreHolder.store).
 */
object ModuleInstaller {
    fun install(application: KoinApplication) {
        application.createEagerInstances()
    }
}
