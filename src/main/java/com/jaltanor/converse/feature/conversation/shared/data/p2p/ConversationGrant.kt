package com.jaltanor.converse.feature.conversation.shared.data.p2p

import android.os.Parcelable
import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity
import kotlinx.parcelize.Parcelize
import serialization.JsonFieldName

@Keep
@Parcelize
data class ConversationGrant(
    @field:JsonFieldName("id")
    val id: String,
    @field:JsonFieldName("status")
    private val status: String,
    @field:JsonFieldName("conversationId")
    val conversationId: String?,
    @field:JsonFieldName("contacts")
    val contacts: List<ContactEntity>
) : Parcelable {

    /**
     * Parsed on every read, so an unrecognised raw status reads as inactive.
     */
    val grantStatus: ConversationGrantStatus
        get() = ConversationGrantStatus.fromStringValue(status)

    /**
     * Text before the first colon, e.g. "abc:42" gives "abc"; an id without a colon comes back
     * whole.
     */
    val referenceId: String
        get() = id.split(":").firstOrNull() ?: id
}
