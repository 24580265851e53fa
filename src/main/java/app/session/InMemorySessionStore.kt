/*
 * Keeps session values in one in-memory map under fixed string keys. Each setter writes one entry,
 * and each getter reads it back with a safe cast, so a missing or differently typed entry yields
 * null. Nothing persists beyond this object.
 */
package app.session

import app.model.AuthToken
import app.config2.BuildEnvironment as Environment
import app.storage.SessionStore

class InMemorySessionStore : SessionStore {

    private val values = mutableMapOf<String, Any?>()

    override fun setAppId(appId: String) {
        values["appId"] = appId
    }

    /**
     * Null until markInitialized runs; clear never removes this entry, so it stays true
     * afterwards.
     */
    override fun getInitialized(): Boolean? = values["initialized"] as? Boolean

    override fun getAppId(): String? = values["appId"] as? String

    override fun setDeviceId(deviceId: String) {
        values["deviceId"] = deviceId
    }

    override fun setAccessToken(accessToken: AuthToken) {
        // Only the raw string is kept; getAccessToken wraps it in a new AuthToken on each read.
        values["accessToken"] = accessToken.value
    }

    override fun setCountryCode(countryCode: String) {
        values["countryCode"] = countryCode
    }

    override fun getAppVersion(): String? = values["appVersion"] as? String

    override fun setAppVersion(appVersion: String) {
        values["appVersion"] = appVersion
    }

    override fun markInitialized() {
        values["initialized"] = true
    }

    override fun getAuthorized(): Boolean? = values["authorized"] as? Boolean

    override fun getAppVersionName(): String? = values["appVersionName"] as? String

    override fun setLanguage(language: String) {
        values["language"] = language
    }

    override fun setAppVersionName(appVersionName: String) {
        values["appVersionName"] = appVersionName
    }

    override fun markAuthorized() {
        values["authorized"] = true
    }

    override fun setEnvironment(environment: Environment) {
        values["environment"] = environment
    }

    /**
     * Removes only the token, authorization flag, country code and attributes; app id, device id,
     * language, versions, environment, outage state and the initialized flag survive.
     */
    override fun clear() {
        values.remove("accessToken")
        values.remove("authorized")
        values.remove("countryCode")
        values.remove("attributes")
    }

    override fun getCountryCode(): String? = values["countryCode"] as? String

    override fun getLanguage(): String? = values["language"] as? String

    override fun getEnvironment(): Environment? = values["environment"] as? Environment

    override fun getAccessToken(): AuthToken? = (values["accessToken"] as? String)?.let(::AuthToken)

    override fun setAttributes(attributes: Map<String, Any?>) {
        values["attributes"] = attributes
    }

    override fun setOutageState(outageState: Boolean) {
        values["outageState"] = outageState
    }

    /**
     * The cast checks only that the value is a Map, as generic arguments are erased at runtime.
     */
    override fun getAttributes(): Map<String, Any?>? = values["attributes"] as? Map<String, Any?>
}
