/*
 * Defines a closed set of conversation actions, each a data class holding only its payload, such
 * as a URL, phone number or image count; being sealed lets a when over them be exhaustive.
 */
package app.conversation.action

import app.viewmodel.Defaults
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity
import conversation.ConversationFlow
import conversation.TargetLanguage

sealed class ConversationAction : Defaults() {
    data class OpenCsat(
        val name: String,
        val ratingTypes: List<Int>,
    ) : ConversationAction()

    data class OpenImage(
        val imageUrl: String,
    ) : ConversationAction()

    data class OpenImageList(
        val imageUrls: List<String>,
    ) : ConversationAction()

    data class OpenImageChooser(
        val imageCount: Int,
    ) : ConversationAction()

    data class OpenUrl(
        val url: String,
    ) : ConversationAction()

    data class Email(
        val address: String,
    ) : ConversationAction()

    data class Call(
        val phoneNumber: String,
    ) : ConversationAction()

    data class OpenAddress(
        val address: String,
    ) : ConversationAction()

    data class CopyToClipboard(
        val text: String,
    ) : ConversationAction()

    /**
     * Nullable, so the action may carry no conversation at all.
     */
    data class SetConversation(val conversation: ConversationEntity?) : ConversationAction()

    /**
     * Target language may be null; auto-translation state is always passed explicitly.
     */
    data class OpenConversationMenu(
        val flowType: ConversationFlow,
        val targetLanguage: TargetLanguage?,
        val isAutoTranslationsEnabled: Boolean,
    ) : ConversationAction()

    data class SetForceClose(
        val forceClose: Boolean,
    ) : ConversationAction()

    /**
     * Carries no payload, so a single data object stands in for every instance.
     */
    data object ShowLanguageSelector : ConversationAction()
}
