/*
 * Records a clock format string and an ordered list of the device's preferred languages, both
 * serialized by Gson.
 */
package com.jaltanor.converse.core.logging.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DeviceState(
    @field:SerializedName("clockFormat") val clockFormat: String,
    @field:SerializedName("devicePreferredLanguages") val devicePreferredLanguages: List<String>,
)
