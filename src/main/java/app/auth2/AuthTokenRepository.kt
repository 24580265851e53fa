/*
 * Obtains sessions from the token API and keeps them in the session store. refreshSession and
 * exchangeWidgetToken differ only in the request parameters they build, and both go through
 * fetchSession, which saves the result before returning it. The getters and clear methods read and
 * reset that store, and the token checks hand the raw string to the claims parser without touching
 * the store.
 */
package app.auth2

import app.auth.AuthTokenApi
import app.auth.token.AccessToken
import app.auth.token.RTMConnectToken
import app.auth.token.RefreshToken
import app.auth.token.SourceToken
import app.date.DateProvider
import com.jaltanor.converse.core.auth.data.FetchTokenRequestParams
import com.jaltanor.converse.core.session.data.Session
import support.session.SessionTokenStore

/**
 * appId is sent with both kinds of token request.
 */
class AuthTokenRepository internal constructor(
    private val authApi: AuthTokenApi, private val dataStore: SessionTokenStore,
    private val jwtDecoder: TokenClaimsParser, private val appId: String,
    private val dateProvider: DateProvider,
) {

    /**
     * Wraps the response fields in typed tokens and stamps the Session with dateProvider.now(); if
     * fetchToken throws, saveSession is never reached and the stored session is left as it was.
     */
    private suspend fun fetchSession(params: FetchTokenRequestParams): Session {
        val jwt =
            authApi.fetchToken(params)
        val session = Session(
            AccessToken(jwt.accessToken),
            jwt.expiresIn,
            RefreshToken(jwt.refreshToken),
            jwt.tokenType,
            RTMConnectToken(jwt.rtmConnectToken),
            dateProvider.now()
        )
        // Saving before returning means a later getSession or getAccessToken already sees the new
        // tokens.
        dataStore.saveSession(session)
        return session
    }

    suspend fun clearSession() {
        dataStore.clearToken()
    }

    suspend fun clearRefreshToken() {
        dataStore.clearSourceToken()
    }

    suspend fun getAccessToken(): AccessToken? {
        return dataStore.getSession()?.accessToken
    }

    suspend fun getSession(): Session? {
        return dataStore.getSession()
    }

    suspend fun getRefreshToken(): SourceToken? {
        return dataStore.getSourceToken()
    }

    fun isAccessTokenExpired(accessToken: String): Boolean {
        return jwtDecoder.isAccessTokenExpiringSoon(accessToken)
    }

    fun isAccessTokenValid(accessToken: String): Boolean {
        return jwtDecoder.isAccessTokenExpired(accessToken)
    }

    fun isSourceTokenValid(sourceToken: String): Boolean {
        return jwtDecoder.isRefreshTokenExpired(sourceToken)
    }

    /**
     * A null refreshToken goes into the request unchanged rather than being rejected here.
     */
    suspend fun refreshSession(refreshToken: String?): Session {
        val params = FetchTokenRequestParams(
            refreshToken = refreshToken,
            grantType = "refresh_token",
            appId = appId
        )
        return fetchSession(params)
    }

    suspend fun saveRtmToken(token: String) {
        dataStore.saveSourceToken(token)
    }

    suspend fun exchangeWidgetToken(token: String?): Session {
        val params = FetchTokenRequestParams(
            accessToken = token,
            audience = "converse_widget",
            grantType = "wolt_access_token",
            appId = appId
        )
        return fetchSession(params)
    }
}
