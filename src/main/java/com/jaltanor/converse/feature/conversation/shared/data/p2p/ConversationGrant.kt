/*
 * Conversation grant that Gson maps to and from JSON and that can be passed between Android
 * components as a Parcelable; its raw status string is only exposed through the typed grantStatus.
 */
package com.jaltanor.converse.feature.conversation.shared.data.p2p

import android.os.Parcelable
import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class ConversationGrant(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("status")
    private val status: String,
    @field:SerializedName("conversationId")
    val conversationId: String?,
    @field:SerializedName("contacts")
    val contacts: List<ContactEntity>
) : Parcelable {

    /**
     * The status text is parsed again on every read.
     */
    val grantStatus: ConversationGrantStatus
        get() = ConversationGrantStatus.fromStringValue(status)

    /**
     * This is the text before the first colon, so "abc:1" gives "abc"; an id with no colon comes
     * back whole.
     */
    val referenceId: String
        get() = id.split(":").firstOrNull() ?: id
}
