package converse.conversationhub

import android.os.Parcelable
import com.jaltanor.converse.core.contact.data.ContactEntity
import kotlinx.parcelize.Parcelize

/** Launch parameters of the hub: the signed-in contact. */
@Parcelize
data class HubArgs(val self: ContactEntity) : Parcelable
