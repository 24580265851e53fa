// Stand-in for the application lifecycle listener of Expo's core (npm only, no Maven artifact), as
// applifecycle/ApplicationLifecycleDispatcher.kt calls it.
package applifecycle

import android.content.res.Configuration

interface ApplicationLifecycleListener {
    fun onCreate()
    fun onConfigurationChanged(newConfig: Configuration)
}
