package com.jaltanor.converse.core.logging.data.model

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * platform defaults to "android", so callers usually omit it. The other four sections have no
 * default and must always be supplied.
 */
@Keep
data class ClientState(
    @field:JsonFieldName("platform") val platform: String = "android",
    @field:JsonFieldName("identity") val identity: Identity,
    @field:JsonFieldName("flags") val flags: Flags,
    @field:JsonFieldName("auth") val auth: Auth,
    @field:JsonFieldName("deviceState") val deviceState: DeviceState,
)
