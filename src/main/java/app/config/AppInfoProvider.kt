/*
 * Exposes AppInfo through instance methods that hold no state of their own, so each call reads the
 * singleton's current values and a flag changed with setFeature shows up on the next call.
 */
package app.config

import app.config2.BuildEnvironment
import app.config2.CountryCode

/**
 * A read-only façade over the global application configuration held in [AppInfo].
 */
class AppInfoProvider {
    fun getAppId(): String {
        return AppInfo.appId
    }

    fun getAppVersion(): String {
        return AppInfo.appVersion
    }

    fun getUserAgent(): String {
        return AppInfo.getUserAgent()
    }

    fun getSessionInfo(): CountryCode? {
        return AppInfo.sessionInfo
    }

    /**
     * Throws if AppInfo.environment was never assigned, because it is lateinit.
     */
    fun getEnvironment(): BuildEnvironment {
        return AppInfo.environment
    }

    /**
     * Maps the CrossPlatformChat flag to a mode: enabled gives DEGRADED, while disabled or never
     * set gives NATIVE.
     */
    fun getRuntimeMode(): ChatRolloutMode {
        val crossPlatformEnabled = AppInfo.isFeatureEnabled(ConfigKeys.CrossPlatformChat)
        return if (crossPlatformEnabled) {
            ChatRolloutMode.DEGRADED
        } else {
            ChatRolloutMode.NATIVE
        }
    }

    /** The same values as [getRuntimeMode] and [getMaximumActiveConversations], read as properties. */
    @get:JvmName("runtimeMode")
    val runtimeMode: ChatRolloutMode get() = getRuntimeMode()

    @get:JvmName("maximumActiveConversations")
    val maximumActiveConversations: Int get() = getMaximumActiveConversations()

    fun getMaximumActiveConversations(): Int {
        return AppInfo.maximumActiveConversations
    }

    fun isFeatureEnabled(feature: ConfigKeys): Boolean {
        return AppInfo.isFeatureEnabled(feature)
    }
}
