package chat.linkify

import app.contactinfo.ContactValue

/**
 * Finds the e-mail addresses, web links and phone numbers in a message text.
 */
interface HyperlinkDetector {
    fun findLinks(text: String): List<ContactValue>
}
