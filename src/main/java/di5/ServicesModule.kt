/*
 * Registers a Koin module that builds a new HomeScreenHeaderNetConverter and
 * HomeScreenHeaderUiConverter from their constructors on every request.
 */
package di5

import app.pagemapping.HomeScreenHeaderUiConverter
import app.pagemapping.HomeScreenHeaderNetConverter
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val servicesModule: Module = module {
    factoryOf(::HomeScreenHeaderNetConverter)

    factoryOf(::HomeScreenHeaderUiConverter)
}
