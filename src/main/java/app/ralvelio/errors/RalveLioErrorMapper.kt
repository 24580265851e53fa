/*
 * Logs a failed fetch and maps it to an authentication error: HTTP 418 becomes an expired context
 * token, HTTP 401 an invalid access token, and anything else Unknown.
 */
package app.ralvelio.errors

import logging.Logger
import app.error.AuthError
import retrofit2.HttpException

class RalveLioErrorMapper(
  private val logger: Logger,
) {

  init {
    logger.setTag(RalveLioErrorMapper::class.simpleName)
  }

  private fun Throwable.isTeapotError(): Boolean =
    (this as? HttpException)?.code() == 418

  private fun Throwable.isUnauthorizedError(): Boolean =
    (this as? HttpException)?.code() == 401

  internal fun toErrorResult(throwable: Throwable): AuthError {
    logger.error("Error fetching Support Layer: $throwable")

    // For example, an IOException fails both HttpException casts and becomes Unknown with its
    // message.
    return when {
      throwable.isTeapotError() -> AuthError.ContextTokenExpired
      throwable.isUnauthorizedError() -> AuthError.InvalidAccessToken
      else -> AuthError.Unknown(throwable.message)
    }
  }

  private companion object
}
