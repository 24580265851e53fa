/*
 * Holds access, refresh and connect tokens with their lifetime, where receivedAt records when they
 * arrived and so anchors expiresIn.
 */
package com.jaltanor.converse.core.session.data

import androidx.annotation.Keep
import app.auth.token.AccessToken
import app.auth.token.RTMConnectToken
import app.auth.token.RefreshToken
import java.util.Date

@Keep
data class Session(
  val accessToken: AccessToken,
  val expiresIn: Long,
  val refreshToken: RefreshToken,
  val tokenType: String,
  val rtmConnectToken: RTMConnectToken,
  val receivedAt: Date
)
