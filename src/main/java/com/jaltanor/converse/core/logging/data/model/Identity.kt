package com.jaltanor.converse.core.logging.data.model

import Fa.c_2
import androidx.annotation.Keep

/**
 * contactId may be null; appId and appVersion are non-null Strings.
 */
@Keep
data class Identity(
    @field:c_2("appId")
    val appId: String,
    @field:c_2("contactId")
    val contactId: String?,
    @field:c_2("appVersion")
    val appVersion: String,
)
