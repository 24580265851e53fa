/*
 * Exposes the Koin module from ContextModuleDefinition, which is not created at start.
 */
package app.di.android

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module(createdAtStart = false, moduleDeclaration = ContextModuleDefinition::defineModule)
