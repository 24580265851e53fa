package app.auth

import Pq.a_2
import Pq.o_2
import com.jaltanor.converse.core.auth.data.AuthenticationResponse
import com.jaltanor.converse.core.auth.data.FetchTokenRequestParams

/**
 * This is a suspend function, so it can only be called from a coroutine.
 */
internal interface AuthTokenApi {
    @o_2("/auth-api/v1/token")
    suspend fun fetchToken(@a_2 request: FetchTokenRequestParams): AuthenticationResponse
}
