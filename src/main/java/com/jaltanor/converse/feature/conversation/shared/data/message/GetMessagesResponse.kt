/*
 * Gson response for a message list, returned together with separate contacts and users lists that
 * both use ContactEntity as their element type.
 */
package com.jaltanor.converse.feature.conversation.shared.data.message

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity

@Keep
data class GetMessagesResponse(
    @SerializedName("contacts")
    val contacts: List<ContactEntity>,
    @SerializedName("messages")
    val messages: List<MessageEntity>,
    @SerializedName("users")
    val users: List<ContactEntity>,
)
