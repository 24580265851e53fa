/*
 * Wraps a raw status string and checks it against three known values, where "closed" counts as
 * resolved and any other string is neither open nor resolved.
 */
package com.jaltanor.converse.feature.conversation.shared.data.conversation

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ConversationStatus(@SerializedName("status") val status: String) {

    companion object {
        const val OPENED = "opened"
        const val RESOLVED = "resolved"
        const val CLOSED = "closed"
    }

    fun isOpened(): Boolean {
        return status == OPENED
    }

    fun isResolved(): Boolean {
        return status == RESOLVED || status == CLOSED
    }
}
