/*
 * On a configuration change, compares the first locale of the new configuration with the one
 * stored by LocalePreferences. When they differ, it stores the new locale and, if the application
 * is a ReactApplication, asks its React instance manager to recreate the React context on the UI
 * thread. Failures are logged under TAG and not rethrown.
 */
package support.locale

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.UiThreadUtil
import java.util.Locale

internal object ConfigurationChangeHandler {

    fun onConfigurationChanged(
        applicationContext: Context,
        application: Application,
        newConfig: Configuration
    ) {
        val savedLocale = LocalePreferences.getSavedLocale(applicationContext)
        val newLocale = newConfig.locales[0]
        // A null saved locale counts as different, so the first non-null locale seen is always
        // stored.
        if (newLocale != null && savedLocale != newLocale) {
            LocalePreferences.saveLocale(newLocale, applicationContext)
            // The React instance is rebuilt so that it picks up the new locale
            (application as? ReactApplication)?.let {
                try {
                    val reactInstanceManager =
                        it.reactNativeHost.reactInstanceManager
                    // The manager is fetched on the calling thread, but recreation is posted to
                    // the UI thread. The outer catch only covers the fetch and the posting, so
                    // recreateReactInstance has its own catch.
                    UiThreadUtil.runOnUiThread {
                        recreateReactInstance(reactInstanceManager)
                    }
                } catch (e: Throwable) {
                    Log.e(TAG, "recreateAndroidInstance failed: $e")
                }
            }
        }
    }

    private fun recreateReactInstance(reactInstanceManager: ReactInstanceManager) {
        try {
            reactInstanceManager.recreateReactContextInBackground()
        } catch (e: Throwable) {
            Log.e(TAG, "recreateAndroidInstance failed: $e")
        }
    }

    private const val TAG = "RecreateModule"
}
