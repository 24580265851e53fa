// Stand-in for the package list that Expo's build tooling generates for the host (npm only, no Maven
// artifact): the host adds each package that makes lifecycle listeners before Application.onCreate.
package applifecycle

import android.app.Application

interface ApplicationLifecycleListenerFactory {
    fun createApplicationLifecycleListeners(application: Application): List<ApplicationLifecycleListener>
}

object ApplicationLifecycleListenerFactories {
    private val factories = mutableListOf<ApplicationLifecycleListenerFactory>()

    fun add(factory: ApplicationLifecycleListenerFactory) {
        factories.add(factory)
    }

    fun all(): List<ApplicationLifecycleListenerFactory> = factories.toList()
}
