/*
 * Exposes the Koin module from ServicesModuleDefinition, which is not created at start.
 */
package app.di.support

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module(createdAtStart = false, moduleDeclaration = ServicesModuleDefinition::defineModule)
