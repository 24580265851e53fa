/*
 * Chooses the OkHttp logging level from the configured build environment, logging full bodies for
 * local and development builds and nothing in production.
 */
package support2

import config.Configuration
import app.service.ServiceLocator
import app.config2.BuildEnvironment as Environment
import okhttp3.logging.HttpLoggingInterceptor

class SupportLogLevelProvider {

    private val environment by lazy { ServiceLocator.getStore().koin.get<Configuration>() }

    fun getLogLevel(): HttpLoggingInterceptor.Level = when (environment.getEnvironment()) {
        // A missing environment throws IllegalStateException instead of falling back to a default
        // level.
        null -> error("Environment is not set, did you run `initialize`?")
        Environment.LOCAL, Environment.DEVELOPMENT -> HttpLoggingInterceptor.Level.BODY
        Environment.PRODUCTION -> HttpLoggingInterceptor.Level.NONE
    }

}
