/*
 * Registers a device push token with the notification backend for the current contact session.
 * runSafely supplies the session and yields the Result returned to callers, while the network call
 * itself is moved onto the injected IO dispatcher.
 */
package notification

import app.auth.token.toBearer
import app.auth2.ContactSessionManager
import app.auth2.runSafely
import com.jaltanor.converse.core.session.data.Session
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import notification.api.NotificationApi

class PushTokenSyncer(
    private val notificationApi: NotificationApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val authenticator: ContactSessionManager,
) {
    suspend fun syncPushToken(token: String): Result<Unit> {
        return authenticator.runSafely(
            block = { session: Session ->
                withContext(ioDispatcher) {
                    notificationApi.registerDeviceToken(session.accessToken.toBearer(), token)
                }
            },
        )
    }
}
