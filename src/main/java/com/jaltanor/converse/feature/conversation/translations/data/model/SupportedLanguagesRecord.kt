/*
 * Carries a string-to-string language map and a receipt date, parcelled by hand as a count,
 * alternating key and value strings, then the date as a Serializable; the creator reads them back
 * in that order into a LinkedHashMap, keeping entry order.
 */
package com.jaltanor.converse.feature.conversation.translations.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date
import java.util.LinkedHashMap

@Keep
data class SupportedLanguagesRecord(
    val supportedLanguages: Map<String, String>,
    val receivedAt: Date
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count written first tells createFromParcel how many key/value pairs to read.
        parcel.writeInt(supportedLanguages.size)
        for ((key, value) in supportedLanguages) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        // Written after the entries, so the reader must consume every pair before this.
        parcel.writeSerializable(receivedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportedLanguagesRecord> =
            object : Parcelable.Creator<SupportedLanguagesRecord> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): SupportedLanguagesRecord {
                    val size = parcel.readInt()
                    // Entries are stored exactly as read from the parcel, without null checks
                    val languages = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        // Kotlin evaluates the index before the assigned value, so the key is read
                        // before its value, matching the write order.
                        languages[parcel.readString()] = parcel.readString()
                    }
                    return SupportedLanguagesRecord(
                        supportedLanguages = languages as Map<String, String>,
                        receivedAt = parcel.readSerializable() as Date
                    )
                }

                override fun newArray(size: Int): Array<SupportedLanguagesRecord?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
