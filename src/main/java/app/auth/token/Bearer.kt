/*
 * Prefixes a raw string or an access token's value with "Bearer ".
 */
package app.auth.token

public fun String.toBearer(): String = "Bearer $this"

public fun AccessToken.toBearer(): String = value.toBearer()
