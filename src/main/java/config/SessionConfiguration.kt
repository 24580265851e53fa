/*
 * Adapts SessionStore to SupportConfiguration, turning missing string values into empty strings.
 */
package config

import app.storage.SessionStore

/** The request body's view of the support layer's configuration store. */
class SessionConfiguration(private val store: SessionStore) : SupportConfiguration {
    /**
     * Null values are removed first, so the unchecked cast to a map of non-null values holds. A
     * null map stays null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAttributes(): Map<String, Any>? = store.getAttributes()?.filterValues { it != null } as Map<String, Any>?
    override fun getAppType(): String = store.getAppId().orEmpty()
    override fun getCountry(): String = store.getCountryCode().orEmpty()
    override fun getLanguage(): String = store.getLanguage().orEmpty()
    override fun getVersion(): String = store.getAppVersion().orEmpty()
}
