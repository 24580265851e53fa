package com.jaltanor.converse.feature.zendator.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * One language option for a country; zendaTor is the root of its message tree.
 */
@Keep
data class LanguageData(
    @SerializedName("isoCode")
    val isoCode: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("emoji")
    val emoji: String,
    @SerializedName("isDefault")
    val isDefault: Boolean,
    @SerializedName("zendaTor")
    val zendaTor: ZendaTor
)
