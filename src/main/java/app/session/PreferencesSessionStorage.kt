package app.session

import app.datastore.PreferenceStore
import app.model.AuthToken
import app.config2.BuildEnvironment as Environment
import app.storage.SessionStorage

/**
 * Capa de datos que persiste (y recupera) la sesión de forma asincrónica usando DataStore-Preferences.
 *
 * Implementa la interfaz [SessionStorage].
 */
class PreferencesSessionStorage(private val preferencesDataStore: PreferenceStore) : SessionStorage {

    /**
     * Each key literal must match between its save and get; a mismatch reads a different entry.
     */
    override suspend fun saveAppId(appId: String) = writeString(
        "appId",
        appId
    )

    /**
     * getOrThrow rethrows a failed read as its exception, so callers get an error rather than
     * null.
     */
    override suspend fun getAppId(): String? = readString(
        "appId"
    ).getOrThrow()

    override suspend fun saveDeviceId(deviceId: String) = writeString(
        "deviceId",
        deviceId
    )

    override suspend fun saveAccessToken(accessToken: AuthToken) = writeString(
        "accessToken",
        accessToken.value
    )

    override suspend fun saveCountryCode(countryCode: String) = writeString(
        "countryCode",
        countryCode
    )

    override suspend fun getCountryCode(): String? = readString(
        "countryCode"
    ).getOrThrow()

    override suspend fun saveLanguage(language: String) = writeString(
        "language",
        language
    )

    override suspend fun getLanguage(): String? = readString(
        "language"
    ).getOrThrow()

    /**
     * Borra el código de país y el token de acceso guardados.
     */
    override suspend fun clearSession() {
        // Only these two keys go; appId, deviceId, language, environment and version values
        // survive a cleared session.
        removeKey(
            "countryCode"
        )
        removeKey(
            "accessToken"
        )
    }

    /**
     * Reads "appVersion", written by saveAppVersion, not the "appVersionName" key.
     */
    override suspend fun getAppVersion(): String? = readString(
        "appVersion"
    ).getOrThrow()

    override suspend fun saveAppVersionName(appVersionName: String): Unit =
        writeString("appVersionName", appVersionName)

    override suspend fun saveEnvironment(environment: Environment): Unit =
        writeString("environment", environment.name)

    override suspend fun saveOutageState(outageState: Boolean): Unit =
        writeBoolean("outageState", outageState)

    override suspend fun saveAppVersion(appVersion: String): Unit =
        writeString("appVersion", appVersion)

    /* CORE - READ */
    /**
     * Lee un valor String desde DataStore-Preferences, envuelto en [Result].
     */
    suspend fun readString(key: String): Result<String?> =
        preferencesDataStore.readString(key)

    /* CORE - REMOVE */
    /**
     * Borra una clave de DataStore-Preferences.
     */
    suspend fun removeKey(key: String) =
        preferencesDataStore.removeKey(key)

    /* CORE - WRITE BOOLEAN */
    /**
     * Guarda un valor Boolean al DataStore-Preferences.
     */
    suspend fun writeBoolean(key: String, value: Boolean) =
        preferencesDataStore.writeBoolean(key, value)

    /* CORE - WRITE STRING */
    /**
     * Guarda un valor String al DataStore-Preferences.
     */
    suspend fun writeString(key: String, value: String) =
        preferencesDataStore.writeString(key, value)

    companion object {}
}
