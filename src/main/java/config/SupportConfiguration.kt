package config

/** What the support layer's request body reads from the configuration store. */
interface SupportConfiguration {
    fun getAttributes(): Map<String, Any>?
    fun getAppType(): String
    fun getCountry(): String
    fun getLanguage(): String
    fun getVersion(): String
}
