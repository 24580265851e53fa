/*
 * Wraps the data store's device id calls so any thrown exception comes back as a failed Result
 * instead of propagating to the caller.
 */
package app.config

class DeviceIdRepository(private val dataStore: ConfigDataStore) {

    suspend fun getDeviceId(): Result<String?> {
        return try {
            Result.success(dataStore.getDeviceId())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun setDeviceId(deviceId: String): Result<Unit> {
        return try {
            Result.success(dataStore.setDeviceId(deviceId))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
