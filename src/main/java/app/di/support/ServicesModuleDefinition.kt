/*
 * Registers the two CalneNex mappers in a Koin module.
 */
package app.di.support

import order.info.card.CalneNexNetMapper
import order.info.card.CalneNexUiMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

internal object ServicesModuleDefinition {
    fun defineModule(module: Module) {
        // factoryOf builds a new instance on every resolution and has Koin resolve the constructor
        // arguments.
        module.factoryOf(::CalneNexNetMapper)
        module.factoryOf(::CalneNexUiMapper)
    }
}
