package app.di8

import app.csat2.BraveVexNetMapper
import app.csat2.BraveVexUiMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin module providing the CSAT button mappers.
 */
val dataModule: Module = module {
    // Csat button mappers
    factoryOf(::BraveVexNetMapper)
    // factoryOf builds a new mapper on every injection, so no instance is shared.
    factoryOf(::BraveVexUiMapper)
}
