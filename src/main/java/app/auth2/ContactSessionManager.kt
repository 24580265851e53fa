/*
 * Manages a contact's authenticated session: logging in with a contact token, refreshing or
 * reusing the stored session, and tearing everything down on logout. Public entry points take the
 * shared mutex and then call private helpers that assume the lock is already held, so login,
 * refresh and logout never interleave. Login runs through loginWithContact, which either reuses
 * the stored session or creates the contact, exchanges the source token for a new session and
 * registers the device token. lastRefreshToken is the only in-memory state, and it stops a spent
 * refresh token from being used again.
 */
package app.auth2

import app.auth.token.AccessToken
import app.auth.token.RTMConnectToken
import app.auth.token.RefreshToken
import app.date.DateProvider
import com.jaltanor.converse.core.session.data.Session
import contact.repository.ContactRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.error.ErrorReporter

class ContactSessionManager(
    private val authRepository: AuthTokenRepository,
    private val contactRepository: ContactRepository,
    private val jwtDecoder: TokenClaimsParser,
    private val mutex: Mutex,
    private val dateProvider: DateProvider
) {

    // Refresh token of the last successful refresh; it must not be used again
    private var lastRefreshToken: RefreshToken? = null

    /**
     * Compares the user claim decoded from each token, not the raw strings; a null token yields a
     * null user, so two null tokens count as the same.
     */
    private fun isSameAccessToken(accessToken1: String?, accessToken2: String?) = (
        accessToken1?.let(jwtDecoder::readSessionClaims)?.user
        ) == (
        accessToken2?.let(jwtDecoder::readSessionClaims)?.user
        )

    /**
     * Any exception from creating the contact or fetching the session becomes a failed Result
     * instead of propagating.
     */
    private suspend fun exchangeContactToken(sourceToken: String): Result<Session> = try {
        contactRepository.createContact(sourceToken)
        fetchSessionForContact(sourceToken)
    } catch (e: Exception) {
        Result.failure(e)
    }

    private suspend fun fetchSessionForContact(sourceToken: String): Result<Session> {
        val session = authRepository.getSession()
        val hasContact = contactRepository.hasContact()

        return when {
            // Only this exact combination reuses the stored session; every other state falls
            // through to a fresh widget token exchange.
            hasContact && session != null && !authRepository.isAccessTokenValid(session.accessToken.value) -> Result.success(session)

            else -> try {
                val exchanged = authRepository.exchangeWidgetToken(sourceToken)
                registerDeviceToken(exchanged.accessToken)
                Result.success(exchanged)
            } catch (e: Exception) {
                // On exchange failure the stored session is cleared so later calls cannot reuse
                // it, and the caller gets a ValidationFailureException rather than the original
                // error.
                ErrorReporter.report(e)
                authRepository.clearSession()
                Result.failure(
                    TokenException.ValidationFailureException("Token exchange failed after receiving a contact")
                )
            }
        }
    }

    suspend fun authenticateContact(contactToken: String): Result<Session> {
        return mutex.withLock {
            // The stored refresh token is read before the contact token is saved; the contact
            // token is then passed as loginWithContact's source token, and the stored value as the
            // token it is compared against.
            val sourceToken = authRepository.getRefreshToken()?.value
            authRepository.saveRtmToken(contactToken)

            loginWithContact(contactToken, sourceToken)
        }
    }

    /**
     * kotlinx Mutex is not reentrant, so this must not be called from code that already holds the
     * lock, such as updateContactSession.
     */
    suspend fun refreshSessionWithLock(): Result<Session> {
        return mutex.withLock {
            refreshSession()
        }
    }

    private suspend fun refreshSession(): Result<Session> {
        val existingSession = authRepository.getSession()

        if (existingSession != null) {
            val refreshToken = existingSession.refreshToken

            // check is inline, so the lazy message block runs only when the token equals the last
            // spent one, and its return exits refreshSession with a failure instead of throwing.
            check(refreshToken != lastRefreshToken) {
                return Result.failure(TokenException.StorageFailureException("Trying to refresh with an already used refresh token"))
            }

            // A session whose access token has not expired is returned as is, without a network
            // refresh.
            if (!authRepository.isAccessTokenExpired(existingSession.accessToken.value)) {
                return Result.success(existingSession)
            }

            try {
                val newSession = authRepository.refreshSession(refreshToken.value)
                // Recorded only after a successful refresh, so a failed attempt leaves the same
                // token usable for a retry.
                lastRefreshToken = refreshToken
                return Result.success(newSession)
            } catch (e: Exception) {
                ErrorReporter.report(e)
                authRepository.clearSession()
            }
        }

        // No session, or the refresh failed: log in again with the stored source token
        val sourceToken = authRepository.getRefreshToken()?.value

        // With null as the comparison token, the stored session is reused only when the source
        // token's user claim is also null.
        return loginWithContact(sourceToken, null)
    }

    private suspend fun loginWithContact(sourceToken: String?, contactToken: String?): Result<Session> {
        val session = authRepository.getSession()

        return when {
            // Checked in order: a null source token fails first, then the source token check, then
            // reuse versus exchange.
            sourceToken == null -> missingSourceTokenFailure()
            authRepository.isSourceTokenValid(sourceToken) -> rejectExpiredToken()
            else -> {
                when {
                    session != null &&
                        contactRepository.hasContact() &&
                        isSameAccessToken(sourceToken, contactToken) -> Result.success(session)
                    else -> exchangeContactToken(sourceToken)
                }
            }
        }
    }

    suspend fun updateContactSession(): Result<Unit> {
        return mutex.withLock {
            try {
                // This early return still runs the finally block, so local data is cleared even
                // when there is no contact.
                if (!contactRepository.hasContact()) return@withLock Result.success(Unit)

                // A refresh failure is reported and returned, and map discards the session so the
                // result becomes Result<Unit>.
                refreshSession().onSuccess { session ->
                    contactRepository.logout(session.accessToken.value, session.refreshToken.value)
                }.onFailure { ErrorReporter.report(it) }
                    .map { }
            } catch (e: Exception) {
                Result.failure(e)
            } finally {
                // Local session data is cleared whatever the outcome
                authRepository.clearSession()
                authRepository.clearRefreshToken()
                contactRepository.clearContact()
            }
        }
    }

    private suspend fun rejectExpiredToken(): Result<Nothing> {
        // With the refresh token cleared, a later refreshSession fallback reads a null source
        // token and fails through missingSourceTokenFailure.
        authRepository.clearRefreshToken()
        return Result.failure(TokenException.ApiFailureException("Authentication failed due to expired source token"))
    }

    private fun missingSourceTokenFailure(): Result<Nothing> {
        return Result.failure(TokenException.NetworkFailureException("Authentication failed due to missing source token"))
    }

    /**
     * runCatching keeps a device-token error from failing the login that called it; nothing
     * happens when no device token is stored.
     */
    private suspend fun registerDeviceToken(deviceToken: AccessToken) = runCatching {
        contactRepository.getStoredDeviceToken()?.let { deviceTokens ->
            contactRepository.updateDeviceToken(deviceToken.value, deviceTokens)
                .onSuccess {
                    // submittedAt is stamped only after the update succeeds.
                    contactRepository.registerDeviceToken(deviceTokens.copy(submittedAt = dateProvider.now()))
                }.onFailure {
                    ErrorReporter.report(it)
                }
        }

        // Makes the lambda's value Unit whatever the let expression returned.
        Unit
    }

    suspend fun getRtmConnectToken(): Result<RTMConnectToken> {
        // Goes through the locked refresh, so an unexpired session is returned without a network
        // call.
        return refreshSessionWithLock()
            .map { it.rtmConnectToken }
    }

    suspend fun getAccessToken(): Result<AccessToken> {
        val result = runCatching {
            authRepository.getAccessToken()
        }

        return when {
            // The repository is read a second time here, and requireNotNull throws if that second
            // read returns null.
            result.isSuccess && result.getOrNull() != null -> runSafely {
                requireNotNull(authRepository.getAccessToken()) { "Access token is null" }
            }

            // The original exception is replaced by a generic IllegalStateException, so its cause
            // is not kept in the result.
            result.isFailure -> Result.failure(IllegalStateException("Failed to retrieve the access token"))

            else -> Result.failure(IllegalStateException("Access token is null"))
        }
    }
}
