package com.jaltanor.converse.core.contact.data

import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date
import kotlinx.parcelize.Parcelize
import app.auth.token.DeviceToken

// DeviceToken is a parcelable value class wrapping the raw token string.
@Keep
@Parcelize
data class DeviceTokenRecord(
    val token: DeviceToken,
    val submittedAt: Date? = null,
) : Parcelable
