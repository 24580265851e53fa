package com.jaltanor.converse.feature.conversation.shared.data.translations

import Fa.c_2
import androidx.annotation.Keep

@Keep
data class LanguageCode(
    @c_2("source")
    val source: String,
    @c_2("target")
    val target: String
)
