/*
 * Decodes the middle (payload) segment of a dot-separated token into a JWT that holds the expiry
 * claim and optional user profile claims, and compares that expiry with the device clock. The
 * access-token and refresh-token readers both go through the same parser. The expiry checks call
 * those readers, so each check decodes the token again. No state is kept between calls.
 */
package app.auth2

import android.util.Base64
import app.auth.JWT
import org.json.JSONObject
import java.nio.charset.Charset
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Duration.Companion.milliseconds

class TokenClaimsParser() {

    /**
     * Helper method to parse access token claims. The underlying method can be used to parse session claims as well.
     */
    private fun parseClaims(token: String): JWT {
        val expClaimName = "exp"
        val userClaimName = "user"
        val nameClaimName = "name"
        val profilePictureClaimName = "profile_picture"

        // Index 1 is the second dot-separated segment, so a token with no dot throws here. The
        // flags decode the URL-safe alphabet and accept input without trailing padding.
        val decodedToken = Base64.decode(
            token.split(".")[1],
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )

        val json = JSONObject(String(decodedToken, Charset.defaultCharset()))
        // The exp claim is required: JSONObject.get throws JSONException when it is absent.
        val expTime = json.get(expClaimName) as Int

        // Every profile claim is optional. With no user object, user is null. With no name object,
        // both name fields are null.
        val userClaimObject = json.getJsonObjectOrNull(userClaimName)
        val user = userClaimObject?.let {
            with(it) {
                val nameClaimObject = getJsonObjectOrNull(nameClaimName)
                val profilePictureClaimObject = getJsonObjectOrNull(profilePictureClaimName)

                JWT.User(
                    nameClaimObject?.getStringOrNull("first_name"),
                    nameClaimObject?.getStringOrNull("last_name"),
                    getStringOrNull("email"),
                    profilePictureClaimObject?.getStringOrNull("url"),
                    getStringOrNull("country")
                )
            }
        }

        return JWT(expTime = expTime.toLong(), user = user)
    }

    private fun JSONObject.getJsonObjectOrNull(name: String) =
        if (has(name)) getJSONObject(name) else null

    private fun JSONObject.getStringOrNull(name: String) =
        if (has(name)) getString(name) else null

    private fun isExpired(claims: JWT): Boolean {
        val now = System.currentTimeMillis().milliseconds
        // exp is in seconds and the clock is in milliseconds. Wrapping both as Durations keeps the
        // comparison in the same units, so exp 1000 becomes 1000 s.
        val expTime = claims.expTime.seconds
        return expTime < now
    }

    private fun isExpiringSoon(claims: JWT): Boolean {
        val expirationBuffer = 30.seconds
        val now = System.currentTimeMillis().milliseconds
        val expTime = claims.expTime.seconds
        // The result is true once fewer than 30 s remain. For example, with 20 s left the result
        // is true, and an expired token gives a negative difference and also true.
        return expTime - now < expirationBuffer
    }

    fun readClaims(accessToken: String): JWT {
        return parseClaims(accessToken)
    }

    fun readSessionClaims(refreshToken: String): JWT {
        return parseClaims(refreshToken)
    }

    fun isAccessTokenExpired(accessToken: String): Boolean {
        return isExpired(readClaims(accessToken))
    }

    fun isRefreshTokenExpired(refreshToken: String): Boolean {
        return isExpired(readSessionClaims(refreshToken))
    }

    fun isAccessTokenExpiringSoon(accessToken: String): Boolean {
        return isExpiringSoon(readClaims(accessToken))
    }
}
