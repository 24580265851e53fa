package com.jaltanor.converse.feature.conversaton.core.shared.data.image

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Kept from shrinking so the "attachments" JSON field still binds.
 */
@Keep
data class UploadImageResponse(
    @JsonFieldName("attachments") val attachments: Attachments
)
