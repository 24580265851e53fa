package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * href is required. Without it, CaptionTypeAdapter yields null for the link caption.
 */
@Keep
internal data class LinkCaptionProperties(
    @JsonFieldName("href")
    val href: String,
)
