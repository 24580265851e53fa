package app.di.workflow

import app.button.action.ActionEffectMapper
import app.button.action.ActionMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

// Koin module providing the action mappers.
val workflowModule = module {
    // factoryOf creates a fresh mapper for every injection, and no instance is shared.
    factoryOf(::ActionMapper)
    factoryOf(::ActionEffectMapper)
}
