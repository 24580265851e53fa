package app.inbox.ui

import com.jaltanor.converse.core.contact.data.ContactEntity

/** What the welcome screen is opened with: the user's own contact. */
data class ContactChatRequest(val self: ContactEntity)
