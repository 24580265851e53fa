/*
 * Exposes a Koin module, not created at start, that ModuleDefinition fills.
 */
package app.di5

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module(false) { ModuleDefinition.defineModules(this) }
