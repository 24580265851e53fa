package app.chat.launcher

import app.config.DeviceIdRepository
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Started by ChatSdk.initialize: gives the install a device id (sent with every chat request) the
 * first time the SDK starts.
 */
class ViewService(
    private val ioDispatcher: CoroutineDispatcher,
    private val deviceIdRepository: DeviceIdRepository,
) {
    fun start() {
        CoroutineScope(ioDispatcher).launch {
            if (deviceIdRepository.getDeviceId().getOrNull() == null) {
                deviceIdRepository.setDeviceId(UUID.randomUUID().toString())
            }
        }
    }
}
