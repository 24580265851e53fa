/*
 * Declares the support layer's session as setters and nullable getters. Environment is the import
 * alias of BuildEnvironment. setDeviceId and setOutageState have no getter here.
 */
package app.storage

import app.config2.BuildEnvironment as Environment
import app.model.AuthToken

/**
 * The support layer's session: what the host set up and signed in with.
 */
interface SessionStore {
    fun setAppId(appId: String)
    fun getAppId(): String?
    fun setDeviceId(deviceId: String)
    fun setAccessToken(accessToken: AuthToken)
    fun getAccessToken(): AuthToken?
    fun setCountryCode(countryCode: String)
    fun getCountryCode(): String?
    fun setAppVersion(appVersion: String)
    fun getAppVersion(): String?
    fun setAppVersionName(appVersionName: String)
    fun getAppVersionName(): String?
    fun setLanguage(language: String)
    fun getLanguage(): String?
    fun setEnvironment(environment: Environment)
    fun getEnvironment(): Environment?
    fun setAttributes(attributes: Map<String, Any?>)
    fun getAttributes(): Map<String, Any?>?
    fun setOutageState(outageState: Boolean)
    /**
     * Takes no argument, and no method here sets the initialized flag back to false.
     */
    fun markInitialized()
    fun getInitialized(): Boolean?
    fun markAuthorized()
    fun getAuthorized(): Boolean?
    fun clear()
}
