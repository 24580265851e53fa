/*
 * Holds process-wide app configuration in a singleton: identity and build fields assigned at
 * startup, a conversation limit and an in-memory map of feature switches. setFeature writes flags
 * and isFeatureEnabled reads them. getUserAgent joins the identity fields with platform values, so
 * appId and appVersion must be assigned before it is called.
 */
package app.config

import android.os.Build
import app.config2.BuildEnvironment
import app.config2.CountryCode
import java.util.Locale

object AppInfo {
    /**
     * Reading any lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appId: String
    lateinit var appVersion: String
    lateinit var environment: BuildEnvironment
    var majorVersion: Int? = null
    var minorVersion: Int? = null
    var buildCode: Int? = null
    var sessionInfo: CountryCode? = null
    var maximumActiveConversations: Int = 1
    lateinit var fileProvider: String

    private var featureListener: RequestHandler = object : RequestHandler {}

    fun getUserAgent(): String {
        return "$appId/$appVersion; Android/${Build.VERSION.RELEASE}; ${getDeviceModel()}"
    }

    /**
     * Every listed feature starts disabled until setFeature turns it on.
     */
    private var featureFlags = mutableMapOf(
        ConfigKeys.ChatHistory to false,
        ConfigKeys.Csat to false,
        ConfigKeys.TypingIndicator to false,
        ConfigKeys.ReadReceipts to false,
        ConfigKeys.CrossPlatformChat to false,
        ConfigKeys.Attachments to false,
        ConfigKeys.PushNotifications to false,
        ConfigKeys.Translations to false,
        ConfigKeys.PhoneSupport to false
    )

    fun setFeature(
        feature: ConfigKeys,
        enabled: Boolean
    ) {

        featureFlags[feature] = enabled
    }

    fun isFeatureEnabled(feature: ConfigKeys): Boolean {

        // Keys missing from the map read as disabled.
        return featureFlags[feature] ?: false
    }

    /**
     * Returns the device model, or a name built from the manufacturer when the model is unavailable.
     */
    private fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        if (model != null) {
            return model
        }

        val unknownModel = "Unknown"
        // With MODEL null and manufacturer acme, this yields acme Unknown, which becomes Acme
        // Unknown.
        val name = if (unknownModel.startsWith(manufacturer)) unknownModel else "$manufacturer $unknownModel"
        return name.replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }
}
