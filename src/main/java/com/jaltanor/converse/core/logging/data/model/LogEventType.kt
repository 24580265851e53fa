package com.jaltanor.converse.core.logging.data.model

import Fa.c_2
import androidx.annotation.Keep

@Keep
enum class LogEventType {
    @c_2("info")
    INFO,
    @c_2("error")
    ERROR,
}
