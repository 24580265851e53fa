/*
 * Holds a conversation that Gson reads through the SerializedName keys and that Android passes
 * between components as a Parcelable. Status and type stay raw strings and are read on demand:
 * status through ConversationStatus and type through ConversationType.fromValue. writeToParcel and
 * ConversationEntityCreator must keep the same order: id, contact count and contacts, assignee
 * count and assignees, status, both dates, then type.
 */
package com.jaltanor.converse.feature.conversation.shared.data.conversation

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jaltanor.converse.core.contact.data.ContactEntity
import java.util.Date

/**
 * Parcels every field except [metadata], which comes back as `null` after unparcelling.
 */
@Keep
data class ConversationEntity(
    @SerializedName("id") val id: String,
    @SerializedName("contacts") val contacts: List<ContactEntity>,
    @SerializedName("assignees") val assignees: List<ContactEntity>,
    @SerializedName("status") val status: String,
    @SerializedName("createdAt") val createdAt: Date,
    @SerializedName("updatedAt") val updatedAt: Date,
    @SerializedName("type") private val internalType: String,
    @SerializedName("metadata") val metadata: Map<String, Any>? = null,
) : Parcelable {

    /**
     * Worked out from internalType on every read, so only the raw string is stored.
     */
    val type: ConversationType?
        get() = ConversationType.fromValue(internalType)

    /**
     * Open only when status is exactly "opened".
     */
    fun isOpen(): Boolean {
        return ConversationStatus(status).isOpened()
    }

    /**
     * True for both "resolved" and "closed".
     */
    fun isResolved(): Boolean {
        return ConversationStatus(status).isResolved()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            // The count goes before the items so that the creator's List(size) call reads exactly
            // that many back.
            writeInt(contacts.size)
            contacts.forEach {
                writeParcelable(it, flags)
            }
            writeInt(assignees.size)
            assignees.forEach {
                writeParcelable(it, flags)
            }
            writeString(status)
            // The dates are written as Serializable and read back with readSerializable in the
            // same places.
            writeSerializable(createdAt)
            writeSerializable(updatedAt)
            writeString(internalType)
        }
    }

    class ConversationEntityCreator : Parcelable.Creator<ConversationEntity> {
        override fun createFromParcel(parcel: Parcel) =
            ConversationEntity(
                parcel.readString() as String,
                List(parcel.readInt()) {
                    // Each item is read with this class's class loader and cast to ContactEntity.
                    parcel.readParcelable<Parcelable>(ConversationEntity::class.java.classLoader) as ContactEntity
                },
                List(parcel.readInt()) {
                    parcel.readParcelable<Parcelable>(ConversationEntity::class.java.classLoader) as ContactEntity
                },
                parcel.readString() as String,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString() as String
            )

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ConversationEntity>(size)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationEntity> = ConversationEntityCreator()
    }
}
