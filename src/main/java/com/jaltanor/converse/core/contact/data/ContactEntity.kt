package com.jaltanor.converse.core.contact.data

import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonFieldName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in Bundles; only id is non-null.
 */
@Keep
@Parcelize
data class ContactEntity(
    @field:JsonFieldName("id") val id: String,
    @field:JsonFieldName("name") val name: Name?,
    @field:JsonFieldName("avatarUrl") val avatarUrl: String?,
    @field:JsonFieldName("appId") val appId: String?,
    @field:JsonFieldName("phone") val phone: String?,
) : Parcelable {
    /**
     * Must be Parcelable too, since the parent writes it into its parcel.
     */
    @Keep
    @Parcelize
    data class Name(
        @field:JsonFieldName("firstName") val firstName: String,
    ) : Parcelable
}
