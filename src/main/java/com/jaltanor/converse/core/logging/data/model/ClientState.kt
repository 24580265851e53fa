/*
 * Groups identity, flags, auth and device state into one Gson-serializable snapshot, with platform
 * defaulting to android.
 */
package com.jaltanor.converse.core.logging.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * That default applies only through the Kotlin constructor, which Gson deserialization bypasses.
 */
@Keep
data class ClientState(
    @field:SerializedName("platform") val platform: String = "android",
    @field:SerializedName("identity") val identity: Identity,
    @field:SerializedName("flags") val flags: Flags,
    @field:SerializedName("auth") val auth: Auth,
    @field:SerializedName("deviceState") val deviceState: DeviceState,
)
