package com.jaltanor.converse.feature.conversaton.core.shared.data.image

import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.message.Attachment
import json.JsonFieldName

/**
 * Kept from shrinking so the "large" and "thumb" JSON fields still bind.
 */
@Keep
data class Attachments(
    @JsonFieldName("large") val large: Attachment,
    @JsonFieldName("thumb") val thumb: Attachment
)
