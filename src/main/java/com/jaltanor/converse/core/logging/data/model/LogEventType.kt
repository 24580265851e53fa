/*
 * Defines the log severities, which Gson writes as lowercase strings.
 */
package com.jaltanor.converse.core.logging.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
enum class LogEventType {
    @SerializedName("info")
    INFO,
    @SerializedName("error")
    ERROR,
}
