/*
 * Finds emails, web addresses and phone numbers in free text and returns them as ContactValue
 * items in the order they appear. findLinks scans with one combined pattern. It then checks each
 * match in full against the email, URL and phone patterns in that order, so a match that fits
 * several patterns takes the first kind.
 */
package chat.linkify

import android.util.Patterns
import app.contactinfo.ContactValue
import java.util.regex.Pattern

class TextLinkifier : HyperlinkDetector {

    private fun isEmail(text: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    private fun isPhone(text: String): Boolean {
        return Patterns.PHONE.matcher(text).matches()
    }

    private fun isWebUrl(text: String): Boolean {
        return Patterns.WEB_URL.matcher(text).matches()
    }

    override fun findLinks(text: String): List<ContactValue> {
        val links = mutableListOf<ContactValue>()
        // Empty text returns an empty list; matches never overlap, and repeated links are each
        // added.
        if (text.isNotEmpty()) {
            val matcher = linkPattern.matcher(text)
            while (matcher.find()) {
                val foundText = matcher.group()

                when {
                    isEmail(foundText) -> {
                        val addressValue = ContactValue.EmailAddress(foundText)
                        links.add(addressValue)
                    }

                    isWebUrl(foundText) -> {
                        val urlValue = ContactValue.Url(value = foundText, href = foundText)
                        links.add(urlValue)
                    }

                    // A match that passes none of the three full checks is dropped.
                    isPhone(foundText) -> {
                        val phoneValue = ContactValue.PhoneNumber(foundText)
                        links.add(phoneValue)
                    }
                }
            }
        }
        return links
    }

    companion object {
        /**
         * The phone operand is a Pattern, whose string form is its source regex.
         */
        private val linkPattern = Pattern.compile(
            Patterns.EMAIL_ADDRESS.pattern() + "|" + Patterns.WEB_URL.pattern() + "|" + Patterns.PHONE,
        )
    }
}
