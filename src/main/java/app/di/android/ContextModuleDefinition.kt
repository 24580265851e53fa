/*
 * Registers a single shared LocaleTimeSettings instance.
 */
package app.di.android

import org.koin.core.module.Module
import settings.locale.LocaleTimeSettings

internal object ContextModuleDefinition {
    fun defineModule(module: Module) {
        // get() resolves the constructor argument by type from this Koin container.
        module.single<LocaleTimeSettings>(
            definition = {
                LocaleTimeSettings(get())
            },
        )
    }
}
