/*
 * Wraps one ContactEntity that Gson reads from the reply's contact key.
 */
package com.jaltanor.converse.core.contact.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateContactResponse(
    @field:SerializedName("contact") val contact: ContactEntity,
)
