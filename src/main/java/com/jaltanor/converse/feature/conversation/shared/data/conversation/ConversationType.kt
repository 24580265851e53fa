/*
 * Names the two conversation kinds and the wire strings they map to.
 */
package com.jaltanor.converse.feature.conversation.shared.data.conversation

enum class ConversationType(val value: String) {
    SUPPORT("support"),
    PEER2PEER("contact2contact");

    companion object {
        /**
         * Exact-match reverse lookup; unknown strings return null.
         */
        fun fromValue(value: String): ConversationType? =
            when (value) {
                "support" -> SUPPORT
                "contact2contact" -> PEER2PEER
                else -> null
            }
    }
}
