package com.jaltanor.converse.feature.conversaton.core.shared.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.chat.message.MessageData
import app.chat.message.MessageDataMapper
import app.conversation.action.ConversationUiState
import app.conversation.action.RalveLioPathId
import app.chat.message.ImageData
import app.contactinfo.ContactValue
import app.conversation.action.ConversationAction
import app.conversation.di.ConversationModule
import app.csat4.CsatEvent
import app.csat4.CsatViewModel
import app.csat5.CsatCallback
import app.rating.Rating2
import com.jaltanor.converse.feature.zendator.data.QuickMessage
import app.viewmodel.Defaults
import app.viewmodel.EventViewModel
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.AutoTranslationsDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationFetchDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationFlowLogger
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.MessagesFetchDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.PendingAttachments
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ReadReceiptDelegate
import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.WebsocketDelegate
import conversation.ConversationFlow
import conversation.ConversationId
import conversation.TargetLanguage
import conversation.ui.ConversationStateHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import language.LanguageUiModel
import languageselector.QuickMessageSync
import org.koin.core.parameter.parametersOf
import p2p.ConversationOptions

/**
 * The conversation screen's view model. It joins the conversation's delegates (sending, the conversation and its
 * messages, the websocket, read receipts, translations, the support-language check) and keeps what they report in its
 * state holder, [ConversationStateHolder]. The delegates come from the chat SDK's Koin graph.
 */
class ConversationViewModel(
    conversationId: ConversationId?,
    private val targetLanguage: TargetLanguage?,
    text: String?,
    map: HashMap<String, String>?,
    contact: ContactEntity?,
    private val pendingAttachments: PendingAttachments,
    private val conversationFlow: ConversationFlow,
    private val lifecycleOwner: LifecycleOwner,
    options: ConversationOptions = ConversationOptions(emptyList()),
    pathId: RalveLioPathId? = null,
) : EventViewModel(), ConversationModule, ConversationCallback, ConversationNavigationCallback, CsatCallback {

    private val self = requireNotNull(contact) { "The conversation needs the signed-in contact" }

    private val conversationDelegate = ResolveDelegateH(this, null, ContactInfoWithMapProvider(self, this, pathId?.value, map ?: HashMap<String, String>()))() as ConversationDelegate
    private val autoTranslationsDelegate = ResolveDelegateN(this, null, null)() as AutoTranslationsDelegate
    val readReceiptDelegate = ResolveDelegateM(this, null, ContactStateProvider(self))() as ReadReceiptDelegate
    val fetchDelegate = ResolveDelegateP(this, null, null)() as ConversationFetchDelegate
    private val messagesFetchDelegate = ResolveDelegateO(this, null, null)() as MessagesFetchDelegate
    private var websocketDelegate = ResolveDelegateR(this, null, null)() as WebsocketDelegate
    private val flowLogger = ResolveDelegateG(this, null, null)() as ConversationFlowLogger
    private val csat = ResolveDelegateK(this, null) { parametersOf(self) }() as CsatViewModel
    private val languageSync = ResolveDelegateL(this, null, null)() as QuickMessageSync

    val stateHolder = ConversationStateHolder(
        self,
        conversationFlow,
        autoTranslationsDelegate,
        getKoin().get<MessageDataMapper> { parametersOf(self) },
        options,
    )

    val uiState: StateFlow<ConversationUiState> = stateHolder.state.asStateFlow()

    private var websocketJob = collectWebsocket()

    init {
        viewModelScope.launch { conversationDelegate.stateFlow.collect { DelegateMessageForwarder(this@ConversationViewModel)(it) } }
        viewModelScope.launch { conversationDelegate.eventFlow.collect { onConversationCreated(it.conversationId) } }
        viewModelScope.launch { fetchDelegate.state.collect { ConversationDelegateCollector(this@ConversationViewModel)(it) } }
        viewModelScope.launch { fetchDelegate.events.collect { DelegateVisibilityCollector(this@ConversationViewModel).invokeWithVisibility(it) } }
        viewModelScope.launch { messagesFetchDelegate.state.collect { ConversationDelegateForwarder(this@ConversationViewModel)(it) } }
        viewModelScope.launch { messagesFetchDelegate.events.collect(ConversationEventCollector(this@ConversationViewModel)) }
        viewModelScope.launch { readReceiptDelegate.state.collect { DelegateStateCollector(this@ConversationViewModel).invokeWithState(it) } }
        viewModelScope.launch { autoTranslationsDelegate.state.collect { DelegateEventCollector(this@ConversationViewModel).invokeWithEvent(it) } }
        viewModelScope.launch { autoTranslationsDelegate.events.collect(DelegateStateCollector(this@ConversationViewModel)) }
        viewModelScope.launch { csat.state.collect { stateHolder.applySettings(it) } }
        viewModelScope.launch { csat.events.collect { if (it == CsatEvent.ShowBanner) onRateConversationClick() } }
        viewModelScope.launch { pendingAttachments.attachmentsFlow.collect { ConversationListCollector(this@ConversationViewModel).invokeWithList(it) } }
        viewModelScope.launch { languageSync.syncZendaTor(targetLanguage?.value, conversationId != null) { emitEvent(ConversationAction.ShowLanguageSelector) } }
        viewModelScope.launch {
            flowLogger.logConversation(conversationFlow, conversationId?.value)
            autoTranslationsDelegate.updateTargetLanguage(conversationFlow)
            conversationDelegate.linkConversation(conversationId)
            if (conversationId != null) fetchDelegate.fetchConversation(conversationId.value) else stateHolder.setEmptyState()
            text?.takeIf { it.isNotBlank() }?.let { sendMessage(it) }
        }
    }

    fun getConversationStateHolder(): ConversationStateHolder = stateHolder

    fun getConversationFlow(): ConversationFlow = conversationFlow

    fun getWebsocketDelegate(): WebsocketDelegate = websocketDelegate

    /** Sends [text] with the pending images, if any. */
    fun sendMessage(text: String) {
        viewModelScope.launch { conversationDelegate.sendMessage(text, pendingAttachments.takeMessageAttachments()) }
    }

    /** Sends an image message with the picked image's large and thumbnail files. */
    fun sendImage(large: String, thumb: String) {
        pendingAttachments.addImage(large, thumb)
        sendMessage("")
    }

    /** Sends a failed message again, by its external id. */
    fun resendMessage(externalId: String) {
        viewModelScope.launch { conversationDelegate.publishSnapshot(externalId) }
    }

    /** Marks the messages at [range] of the list as read as they come into view (the list reports the visible ones). */
    fun deleteMessageRange(range: IntRange) {
        val id = uiState.value.conversation?.id ?: return
        viewModelScope.launch { readReceiptDelegate.markMessagesReadInRange(range, messages(), id) }
    }

    /** Loads older messages when the list nears its end; [index] is the first visible item. */
    fun updateRating(index: Int?) {
        val id = uiState.value.conversation?.id ?: return
        index ?: return
        viewModelScope.launch { messagesFetchDelegate.loadMoreIfNeeded(index, messages(), id) }
    }

    /** Switches auto-translation on or off, as the conversation menu asks. */
    fun setNotificationsEnabled(enabled: Boolean) {
        val id = uiState.value.conversation?.id ?: return
        viewModelScope.launch { autoTranslationsDelegate.emitTranslatedMessages(enabled, id, messages()) }
    }

    /** The support language the contact picked; later messages are sent with it. */
    fun setLanguage(language: LanguageUiModel) {
        conversationDelegate.setLanguageProvider(language)
    }

    /** Hands the conversation shown back to the opener, then closes the screen. */
    fun endConversation() {
        emitEvent(ConversationAction.SetConversation(uiState.value.conversation))
        emitEvent(Defaults.Singleton.INSTANCE)
    }

    override fun onBackClicked() = endConversation()

    override fun onCloseClicked() = endConversation()

    /** Opens the conversation menu with the auto-translation setting it switches. */
    override fun onMoreClicked() = emitEvent(
        ConversationAction.OpenConversationMenu(conversationFlow, uiState.value.autoTranslationTargetLanguage, uiState.value.autoTranslateEnabled),
    )

    override fun onSendMessageClicked(message: String) = sendMessage(message)

    /** Collects the websocket delegate's state and events, as long as it serves the screen. */
    private fun collectWebsocket(): Job = viewModelScope.launch {
        launch { websocketDelegate.state.collect { DelegateActionForwarder(this@ConversationViewModel)(it) } }
        launch { websocketDelegate.messageEventsFlow.collect { DelegateResultHandler(this@ConversationViewModel)(it) } }
        launch { websocketDelegate.assigneesChangedFlow.collect(ConversationListCollector(this@ConversationViewModel)) }
        launch { websocketDelegate.assigneeRemovedFlow.collect(ConversationTitleCollector(this@ConversationViewModel)) }
    }

    /**
     * The next message starts a new conversation linked to the resolved one, with its metadata; the screen starts empty.
     * A websocket delegate serves one conversation, so the resolved one's is let go and a fresh one joins the next.
     */
    override fun onReopenClick() {
        val metadata = uiState.value.conversation?.metadata?.mapValues { it.value.toString() }
        websocketJob.cancel()
        websocketDelegate.disconnect()
        websocketDelegate = ResolveDelegateR(this, null, null)() as WebsocketDelegate
        websocketJob = collectWebsocket()
        viewModelScope.launch {
            conversationDelegate.reopenConversation(metadata)
            stateHolder.resetState()
            // The delegate's state flow does not emit its unchanged value again, so the fresh state takes it here.
            stateHolder.applyAutoTranslations(autoTranslationsDelegate.state.value)
        }
    }

    override fun onQuickMessageClicked(quickMessage: QuickMessage) = sendMessage(quickMessage.message)

    /** The chooser is told how many images are already picked, as it offers at most five in all. */
    override fun onAddAttachmentClicked() = emitEvent(ConversationAction.OpenImageChooser(uiState.value.images.size))

    override fun onPreviewImageCloseClicked(image: ImageData) = pendingAttachments.removeImage(image)

    override fun onRetryClicked(externalId: String) = resendMessage(externalId)

    override fun onTextMessageCopyClicked(text: String) = emitEvent(ConversationAction.CopyToClipboard(text))

    override fun onImageMessageImageClicked(imageUrl: String) = emitEvent(ConversationAction.OpenImage(imageUrl))

    override fun onImageMessageMoreClicked(imageUrls: List<String>) = emitEvent(ConversationAction.OpenImageList(imageUrls))

    override fun onHyperlinkClicked(hyperlink: ContactValue) = emitEvent(
        when (hyperlink) {
            is ContactValue.PhoneNumber -> ConversationAction.Call(hyperlink.value)
            is ContactValue.EmailAddress -> ConversationAction.Email(hyperlink.value)
            is ContactValue.Url -> ConversationAction.OpenUrl(hyperlink.href)
        },
    )

    /** The banner's action undoes the auto-translation switch it tells of. */
    override fun onAutoTranslateBannerClicked() = setNotificationsEnabled(!uiState.value.autoTranslateEnabled)

    override fun onCsatBannerDismissed() = stateHolder.clearState()

    /** Opens the rating sheet, with the assignee's first name and the rating choices. */
    override fun onRateConversationClick() = emitEvent(
        ConversationAction.OpenCsat(uiState.value.assignedSupportMemberFirstName.orEmpty(), uiState.value.ratingOptions.map { it.score }),
    )

    override fun onChangeRatingClick() = onRateConversationClick()

    /** The comment goes with the rating already given. */
    override fun onSubmitRatingClick(feedback: String) {
        uiState.value.conversation?.id?.let { csat.submitComment(it, feedback) }
    }

    /** The rating picked in the sheet, of the conversation's first assignee. */
    fun submitCsat(rating: Rating2) {
        val id = uiState.value.conversation?.id ?: return
        csat.submitRating(id, uiState.value.assigneeIds.firstOrNull().orEmpty(), rating.score)
    }

    private fun messages() = uiState.value.items.filterIsInstance<MessageData>()

    /**
     * A resolved conversation, once fetched, loads its ratings (for the rating banner and sheet). It runs inside the
     * fetch events' collector, so it must not fetch the conversation again: that would wait on its own collector.
     */
    suspend fun fetchConversation(conversationId: ConversationId) {
        csat.loadRatings(conversationId.value)
    }

    /** Loads the conversation shown again, once it has an id. */
    suspend fun refreshConversation() {
        ConversationIdObserver(this)()
    }

    /** Loads the first page of messages of the conversation shown. */
    suspend fun resolveConversation() {
        val id = uiState.value.conversation?.id ?: return
        messagesFetchDelegate.loadMoreIfNeeded(0, emptyList(), id)
    }

    fun handleResolved(conversationId: ConversationId) {
        readReceiptDelegate.onConversationResolved(conversationId.value)
        viewModelScope.launch { fetchDelegate.fetchConversation(conversationId.value) }
    }

    private suspend fun onConversationCreated(conversationId: ConversationId) {
        fetchDelegate.fetchConversation(conversationId.value)
    }

    override fun onCleared() {
        websocketDelegate.disconnect()
        pendingAttachments.clear()
        super.onCleared()
    }
}
