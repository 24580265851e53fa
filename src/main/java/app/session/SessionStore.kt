/*
 * Keeps app configuration in two layers: an in-memory repository answers reads at once, and a disk
 * repository persists values. The suspend getters read through: they try memory first, and on a
 * miss they load the value from disk and cache it in memory. Each save writes memory
 * synchronously, then launches a coroutine to write disk, so the caller returns before the disk
 * write is done. Sync getters, flags, attributes, clear and reset touch memory only.
 */
package app.session

import Ff.Configuration
import Gf.DiskConfigurationRepository
import Gf.MemoryConfigurationRepository
import Hf.AccessToken
import app.config2.BuildEnvironment as Environment
import Lf.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SessionStore(
    private val memoryConfigurationRepository: MemoryConfigurationRepository,
    private val diskConfigurationRepository: DiskConfigurationRepository,
    private val dispatcherProvider: DispatcherProvider
) : Configuration {

    /**
     * Built on first use, so no scope exists until the first disk write. SupervisorJob keeps one
     * failing disk write from cancelling the scope and later writes.
     */
    private val scope by lazy { CoroutineScope(SupervisorJob() + dispatcherProvider.main) }

    /**
     * The save methods below drop the returned Job, so nothing waits for or cancels the disk
     * write.
     */
    private fun launchTask(tasK : suspend CoroutineScope.() -> Unit): Job =
        scope.launch(block = tasK)

    /**
     * Read-through cache: a non-null memory value is returned without disk access. On null, the
     * disk value is copied into memory, so the next call is a memory hit. The next three getters
     * follow the same pattern.
     */
    override suspend fun getLanguage(): String =
        memoryConfigurationRepository.getLanguageSync() ?: run {
            val disk = diskConfigurationRepository.getLanguage()
            memoryConfigurationRepository.saveLanguage(disk)
            disk
        }

    override suspend fun getCountryCode(): String =
        memoryConfigurationRepository.getCountryCodeSync() ?: run {
            val disk = diskConfigurationRepository.getCountryCode()
            memoryConfigurationRepository.saveCountryCode(disk)
            disk
        }

    override suspend fun getAppId(): String =
        memoryConfigurationRepository.getAppIdSync() ?: run {
            val disk = diskConfigurationRepository.getAppId()
            memoryConfigurationRepository.saveAppId(disk)
            disk
        }
    override suspend fun getAppVersion(): String =
        memoryConfigurationRepository.getAppVersionSync() ?: run {
            val disk = diskConfigurationRepository.getAppVersion()
            memoryConfigurationRepository.saveAppVersion(disk)
            disk
        }

    /**
     * Comparing with true turns a null answer from memory into false; the same holds for
     * hasConsent.
     */
    override fun isLoggedIn(): Boolean = memoryConfigurationRepository.isLoggedIn() == true

    override fun hasConsent(): Boolean = memoryConfigurationRepository.hasConsent() == true

    /**
     * Attributes are stored only in memory; no disk write is launched for them.
     */
    override fun saveAttributes(attributes: Map<String, Any>) {
        memoryConfigurationRepository.saveAttributes(attributes)
    }

    /**
     * Memory is updated before the coroutine starts, so a read right after this call already sees
     * the new value even if the disk write is still pending. The save methods below follow the
     * same order.
     */
    override fun saveConsent(consent: Boolean) {
        memoryConfigurationRepository.saveConsent(consent)
        launchTask{
            diskConfigurationRepository.saveConsent(consent)
        }
    }
    override fun saveEnvironment(environment: Environment) {
        memoryConfigurationRepository.saveEnvironment(environment)
        launchTask{
            diskConfigurationRepository.saveEnvironment(environment)
        }
    }

    override fun saveAccessToken(accessToken: AccessToken) {
        memoryConfigurationRepository.saveAccessToken(accessToken)
        launchTask{
            diskConfigurationRepository.saveAccessToken(accessToken)
        }
    }

    override fun saveDeviceId(deviceId: String) {
        memoryConfigurationRepository.saveDeviceId(deviceId)
        launchTask{
            diskConfigurationRepository.saveDeviceId(deviceId)
        }
    }

    override fun saveAppId(appId: String) {
        memoryConfigurationRepository.saveAppId(appId)
        launchTask{
            diskConfigurationRepository.saveAppId(appId)
        }
    }

    override fun saveAppVersion(appVersion: String) {
        memoryConfigurationRepository.saveAppVersion(appVersion)
        launchTask{
            diskConfigurationRepository.saveAppVersion(appVersion)
        }
    }

    override fun saveAppVersionName(appVersionName: String) {
        memoryConfigurationRepository.saveAppVersionName(appVersionName)
        launchTask{
            diskConfigurationRepository.saveAppVersionName(appVersionName)
        }
    }

    override fun saveCountryCode(countryCode: String) {
        memoryConfigurationRepository.saveCountryCode(countryCode)
        launchTask{
            diskConfigurationRepository.saveCountryCode(countryCode)
        }
    }

    override fun saveLanguage(language: String) {
        memoryConfigurationRepository.saveLanguage(language)
        launchTask{
            diskConfigurationRepository.saveLanguage(language)
        }
    }

    /**
     * Memory is cleared at once, so sync reads made right after this call see no session; disk is
     * cleared inside the coroutine.
     */
    override fun clearSession() {
        memoryConfigurationRepository.clearSession()
        launchTask{
            diskConfigurationRepository.clearSession()
        }
    }

    /**
     * Only memory is cleared, so values still on disk are loaded back into memory by the next
     * getLanguage, getCountryCode, getAppId or getAppVersion call.
     */
    override fun clear() {
        memoryConfigurationRepository.clear()
    }
    override fun getAccessTokenSync(): AccessToken? = memoryConfigurationRepository.getAccessTokenSync()
    override fun getAttributes(): Map<String, Any> = memoryConfigurationRepository.getAttributes()
    override fun getEnvironmentSync(): Environment = memoryConfigurationRepository.getEnvironment()
    override fun getAppVersionSync(): String? = memoryConfigurationRepository.getAppVersionSync()
    override fun getLanguageSync(): String? = memoryConfigurationRepository.getLanguage()
    /**
     * Like clear, this affects only the memory layer; disk is left as is.
     */
    override fun reset() {
        memoryConfigurationRepository.reset()
    }
}
