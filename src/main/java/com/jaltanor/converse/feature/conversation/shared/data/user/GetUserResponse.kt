package com.jaltanor.converse.feature.conversation.shared.data.user

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity

/**
 * @param user user info in the Contact format
 */
@Keep
data class GetUserResponse(
    @SerializedName("user")
    val user: ContactEntity
)
