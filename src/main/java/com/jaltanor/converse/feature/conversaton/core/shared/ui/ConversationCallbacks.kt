package com.jaltanor.converse.feature.conversaton.core.shared.ui

import app.chat.message.ImageData
import app.contactinfo.ContactValue
import com.jaltanor.converse.feature.zendator.data.QuickMessage

/**
 * What the conversation screen's list and composer report. Both forms the screen's files use are here: the first
 * two every form has; the rest do nothing unless the screen's holder overrides them.
 */
interface ConversationCallback {
    fun onQuickMessageClicked(quickMessage: QuickMessage)
    fun onAutoTranslateBannerClicked()
    fun onRetryClicked(externalId: String) {}
    fun onTextMessageCopyClicked(text: String) {}
    fun onImageMessageImageClicked(imageUrl: String) {}
    fun onImageMessageMoreClicked(imageUrls: List<String>) {}
    fun onHyperlinkClicked(hyperlink: ContactValue) {}
    fun onAddAttachmentClicked() {}
    fun onPreviewImageCloseClicked(image: ImageData) {}
    fun onSendMessageClicked(message: String) {}
    fun onReopenClick() {}
    fun openHyperlink(hyperlink: ContactValue) {}
    fun sendTextMessage(message: String) {}
    fun onImageClicked(imageUrl: String) {}
    fun onImagesClicked(imageUrls: List<String>) {}
    fun onRetryClicked() {}
    fun onTextSelected(text: String) {}
    fun onExternalIdClicked(externalId: String) {}
    fun onScrolledToEnd() {}
    fun onImagePreviewClicked(image: ImageData) {}
}

/** The conversation screen's top bar actions. */
interface NavigationCallback {
    fun onBackClicked()
    fun onContactInfoClicked() {}
    fun onSettingsClicked() {}
}

/** The top bar actions of the conversation toolbar: back, close (peer-to-peer) and the menu. */
interface ConversationNavigationCallback : NavigationCallback {
    fun onCloseClicked()
    fun onMoreClicked()
}
