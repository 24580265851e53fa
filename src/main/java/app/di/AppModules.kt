/*
 * Koin module that supplies a new TimberLogger on each Logger injection.
 */
package app.di

import app.logging.TimberLogger
import logging.Logger
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val appModule =
    module {
        factoryOf(::TimberLogger) bind Logger::class
    }
