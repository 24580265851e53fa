/*
 * Models where conversation navigation points as a Parcelable sealed hierarchy: the conversation
 * list, one conversation by id, or a draft with an optional message and metadata.
 */
package app.conversation3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

sealed interface ConversationItem : Parcelable {

    @Parcelize
    data object ConversationList : ConversationItem

    @Parcelize
    data class Conversation(
        val conversationId: String,
    ) : ConversationItem

    @Parcelize
    data class Draft(
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("metadata")
        val metadata: Map<String, Serializable>? = null,
    ) : ConversationItem

}
