/*
 * Picks the support-funnel base URL for the configured build environment, fetching Configuration
 * lazily on the first getBaseUrl call.
 */
package support2

import config.Configuration
import app.api.EndpointUrls
import app.service.ServiceLocator
import app.config2.BuildEnvironment as Environment

class SupportUrlProvider {

    private val environment by lazy { ServiceLocator.getStore().koin.get<Configuration>() }

    fun getBaseUrl(): String = when (environment.getEnvironment()) {
        // Without an environment this throws IllegalStateException rather than defaulting to any
        // URL.
        null -> error("Environment is not set, did you run `initialize`?")
        Environment.LOCAL -> EndpointUrls.local("http://10.0.2.2:3000/support-funnel/")
        Environment.DEVELOPMENT -> "https://support-funnel.development.dev.example/"
        Environment.PRODUCTION -> "https://support-funnel.example/"
    }

}
