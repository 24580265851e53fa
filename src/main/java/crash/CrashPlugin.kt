package crash

import sdk.Feature
import sdk.SdkCore
import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Crash feature plugin. Installs a crash handler while the feature is running.
 */
class CrashPlugin(private val sdkCore: SdkCore) : Feature {

    private val registered = AtomicBoolean(false)
    /**
     * This captures the handler present at construction. registerCrashHandler overwrites it before
     * installing.
     */
    private var defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override val name: String = FEATURE_NAME

    companion object {
        private const val FEATURE_NAME = "crash"
    }

    /**
     * Restores the previously saved default exception handler.
     */
    private fun restoreDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    /**
     * Saves the current default exception handler and registers the crash handler.
     * @param context The application context
     */
    private fun registerCrashHandler(context: Context) {
        // This is read before register(), so the restored handler is whichever one was in place
        // just before registration.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        CrashReporter(sdkCore, context).register()
    }

    override fun onInitialize(appContext: Context) {
        registerCrashHandler(appContext)
        registered.set(true)
    }

    override fun onStop() {
        restoreDefaultHandler()
        registered.set(false)
    }
}
