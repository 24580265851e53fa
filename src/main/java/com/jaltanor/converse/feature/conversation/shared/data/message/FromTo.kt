package com.jaltanor.converse.feature.conversation.shared.data.message

import serialization.JsonFieldName
import androidx.annotation.Keep

@Keep
internal data class FromTo(
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("type")
    val type: String,
) {

    /**
     * The value must arrive lowercase: "contact" matches, but "CONTACT" does not.
     */
    fun isContact(): Boolean = type == "CONTACT".lowercase()

    fun isSupportAgent(): Boolean = type == "USER".lowercase()
}
