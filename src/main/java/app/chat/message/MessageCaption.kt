/*
 * Models the caption an attachment can carry: plain text, a hyperlink, or an image whose size may
 * be unknown and whose URL is either a single address or a light and dark pair.
 */
package app.chat.message

import app.contactinfo.ContactValue

sealed interface MessageCaption {
    data class Text(
        val text: String,
    ) : MessageCaption

    data class Link(
        val hyperlink: ContactValue,
    ) : MessageCaption

    data class Image(
        val width: Int?,
        val height: Int?,
        val url: ImageUrl,
    ) : MessageCaption {
        sealed interface ImageUrl {
            data class Basic(
                val url: String,
            ) : ImageUrl

            data class ModeAware(
                val lightUrl: String,
                val darkUrl: String,
            ) : ImageUrl
        }
    }
}
