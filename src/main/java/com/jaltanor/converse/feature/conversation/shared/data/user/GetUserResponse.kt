package com.jaltanor.converse.feature.conversation.shared.data.user

import Fa.c_2
import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity

/**
 * @param user user info in the Contact format
 */
@Keep
data class GetUserResponse(
    @c_2("user")
    val user: ContactEntity
)
