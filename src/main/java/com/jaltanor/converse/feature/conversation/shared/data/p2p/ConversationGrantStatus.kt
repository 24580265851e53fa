/*
 * Maps grant status strings to three singleton status objects and back: stringValue gives each
 * object's JSON text and fromStringValue turns text into an object.
 */
package com.jaltanor.converse.feature.conversation.shared.data.p2p

import androidx.annotation.Keep

@Keep
sealed interface ConversationGrantStatus {
    /**
     * The exact text used for this status in JSON.
     */
    val stringValue: String

    object ActiveStatus : ConversationGrantStatus {
        override val stringValue: String = "active"
    }

    object InactiveStatus : ConversationGrantStatus {
        override val stringValue: String = "inactive"
    }

    object RedeemedStatus : ConversationGrantStatus {
        override val stringValue: String = "redeemed"
    }

    companion object {
        // Unknown values fall back to inactive
        fun fromStringValue(string: String): ConversationGrantStatus {
            // Matching is exact and case-sensitive, so "Active" or an empty string gives
            // InactiveStatus.
            return when (string) {
                "active" -> ActiveStatus
                "inactive" -> InactiveStatus
                "redeemed" -> RedeemedStatus
                else -> InactiveStatus
            }
        }
    }
}
