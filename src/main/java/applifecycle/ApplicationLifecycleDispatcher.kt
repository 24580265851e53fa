/*
 * Forwards application create and configuration-change callbacks to every listener produced by the
 * factories from ApplicationLifecycleListenerFactories.all().
 */
package applifecycle

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleDispatcher {
    private var applicationLifecycleListeners: List<ApplicationLifecycleListener>? = null

    private fun getApplicationLifecycleListeners(application: Application): List<ApplicationLifecycleListener> {
        // The listener list is built on the first call and cached. Later calls reuse it and ignore
        // the application argument.
        return applicationLifecycleListeners ?: ApplicationLifecycleListenerFactories
            .all()
            .flatMap { it.createApplicationLifecycleListeners(application) }
            .also { applicationLifecycleListeners = it }
    }

    @JvmStatic
    fun onCreate(application: Application) {
        getApplicationLifecycleListeners(application).forEach { it.onCreate() }
    }

    @JvmStatic
    fun onConfigurationChanged(application: Application, newConfig: Configuration) {
        getApplicationLifecycleListeners(application).forEach { it.onConfigurationChanged(newConfig) }
    }
}
