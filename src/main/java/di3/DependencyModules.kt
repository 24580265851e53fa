/*
 * Registers both button mappers with Koin as factories, so each lookup builds a new instance.
 */
package di3

import drarirel.mappers.DrariRelButtonMapper
import drarirel.mappers.DrariRelButtonUiMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val drariRelButtonModule: Module = module {
    factory { DrariRelButtonMapper(get()) }
    factory { DrariRelButtonUiMapper(get()) }
}
