package com.jaltanor.converse.feature.conversation.shared.data.readreceipt

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Kept from shrinking so the field still serializes under "messageIds".
 */
@Keep
data class ReadReceiptRequestParams(
    @field:JsonFieldName("messageIds")
    val messageIds: List<String>
)
