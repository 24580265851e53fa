/*
 * Contact record that Gson reads from JSON and that Android can pass between components as a
 * Parcelable; only id is non-null.
 */
package com.jaltanor.converse.core.contact.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ContactEntity(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("name") val name: Name?,
    @field:SerializedName("avatarUrl") val avatarUrl: String?,
    @field:SerializedName("appId") val appId: String?,
    @field:SerializedName("phone") val phone: String?,
) : Parcelable {
    @Keep
    @Parcelize
    data class Name(
        @field:SerializedName("firstName") val firstName: String,
    ) : Parcelable
}
