/*
 * Registers the two text button mappers with Koin as factories, so every injection gets a new
 * instance.
 */
package app.di10

import app.textbutton.TextButtonMapper
import app.textbutton.TextButtonNetMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val module: Module = module {
    factoryOf(::TextButtonNetMapper)
    factoryOf(::TextButtonMapper)
}
