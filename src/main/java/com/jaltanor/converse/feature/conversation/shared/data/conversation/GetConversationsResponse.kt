/*
 * Holds a Gson-parsed conversations reply: the conversations, plus the contacts, users and latest
 * messages sent with them, each in its own list under the JSON names shown.
 */
package com.jaltanor.converse.feature.conversation.shared.data.conversation

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.message.MessageEntity

@Keep
data class GetConversationsResponse(
    @SerializedName("contacts")
    val contacts: List<ContactEntity>,
    @SerializedName("conversations")
    val conversations: List<ConversationEntity>,
    @SerializedName("users")
    val users: List<ContactEntity>,
    @SerializedName("latestMessages")
    val latestMessages: List<MessageEntity>,
)
