/*
 * Holds one attachment's thumbnail and large URLs, plus an optional caption.
 */
package app.chat.message

data class MessageAttachmentData(
    val thumbUrl: String,
    val largeUrl: String,
    val caption: MessageCaption?,
)
