/*
 * Gson request body that holds message id strings, serialized under the key messageIds.
 */
package com.jaltanor.converse.feature.conversation.shared.data.readreceipt

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadReceiptRequestParams(
    @field:SerializedName("messageIds")
    val messageIds: List<String>
)
