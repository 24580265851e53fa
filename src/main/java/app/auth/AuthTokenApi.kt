/*
 * Declares a suspending Retrofit POST that sends token request parameters as the body and returns
 * the parsed authentication response.
 */
package app.auth

import retrofit2.http.Body
import retrofit2.http.POST
import com.jaltanor.converse.core.auth.data.AuthenticationResponse
import com.jaltanor.converse.core.auth.data.FetchTokenRequestParams

internal interface AuthTokenApi {
    @POST("/auth-api/v1/token")
    suspend fun fetchToken(@Body request: FetchTokenRequestParams): AuthenticationResponse
}
