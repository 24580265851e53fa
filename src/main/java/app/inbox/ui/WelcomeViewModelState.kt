/*
 * Holds an immutable snapshot of inbox data and navigation, and maps it to the InboxState for
 * whichever Screen sits last in navigationStack. Each screen builder reads the shared loading flag
 * plus its own fields. The detail and resolution screens read the last entry of messagesStack or
 * selectedMessageStack, so what they show depends on what was pushed onto those stacks. Only the
 * welcome screen hides the back button.
 */
package app.inbox.ui

import app.config.AppInfo
import com.jaltanor.converse.feature.zendator.data.LanguageData
import conversation2.Conversation
import language.LanguageUiModel
import app.inbox.ui.InboxState.*
import com.jaltanor.converse.feature.zendator.data.QuickMessage

/**
 * With the default navigationStack of WELCOME, a fresh state renders the welcome screen.
 */
data class WelcomeViewModelState(
	val loading: Boolean = false,
	val activeConversations: List<Conversation> = emptyList(),
	val previousConversations: List<Conversation> = emptyList(),
	val recentConversations: List<Conversation> = emptyList(),
	val archivedConversations: List<Conversation> = emptyList(),
	val selectedMessageStack: List<List<QuickMessage>> = emptyList(),
	val messagesStack: List<QuickMessage> = emptyList(),
	val navigationStack: List<Screen> = listOf(Screen.WELCOME),
	val maximumActiveConversations: Int? = AppInfo.maximumActiveConversations,
	val selectedLanguage: LanguageUiModel? = null,
	val supportedLanguages: List<LanguageData> = emptyList(),
	val name: String? = null
) {

	// UI state for the screen on top of the navigation stack
	fun currentState(): InboxState = when (navigationStack.last()) {
		// navigationStack.last() throws on an empty list, so the stack must always hold at least
		// one Screen.
		Screen.WELCOME -> welcomeState()
		Screen.RESOLUTION -> resolutionState()
		Screen.ARCHIVE -> archiveState()
		Screen.HISTORY -> historyState()
		Screen.QUICK_MESSAGE_DETAILS -> quickMessageDetailsState()
	}

	/**
	 * Both fields fall back to empty when their stack is empty.
	 */
	private fun quickMessageDetailsState(): QuickMessageDetailsState = QuickMessageDetailsState(
		loading = loading,
		showBack = true,
		title = messagesStack.lastOrNull()?.message ?: "",
		zendaTor = selectedMessageStack.lastOrNull() ?: emptyList()
	)

	private fun archiveState(): ArchiveState = ArchiveState(
		loading = loading,
		showBack = true,
		archivedConversations = archivedConversations
	)

	/**
	 * With an empty messagesStack, both texts become "" and canStartChat is false.
	 */
	private fun resolutionState() = ResolutionState(
		loading = loading,
		showBack = true,
		title = messagesStack.lastOrNull()?.message ?: "",
		description = messagesStack.lastOrNull()?.resolution?.content ?: "",
		showChat = messagesStack.lastOrNull()?.resolution?.canStartChat ?: false
	)

	/**
	 * Only the archived count is passed here, not the list itself.
	 */
	private fun historyState(): HistoryState = HistoryState(
		loading = loading,
		showBack = true,
		activeConversations = activeConversations,
		recentConversations = recentConversations,
		archivedConversationCount = archivedConversations.size
	)

	private fun welcomeState() = WelcomeState(
		loading = loading,
		showBack = false,
		activeConversations = activeConversations,
		previousConversations = previousConversations,
		zendaTor = selectedMessageStack.lastOrNull() ?: emptyList(),
		preferences = buildItems(),
		name = name ?: "",
		maximumActiveConversations = maximumActiveConversations
	)

	/**
	 * At most one item results, the language row.
	 */
	private fun buildItems(): List<PreferenceUiModel> {
		val items = mutableListOf<PreferenceUiModel>()
		addLanguageItem(items)
		return items
	}

	private fun addLanguageItem(items: MutableList<PreferenceUiModel>) {
		selectedLanguage?.let {
			// The row needs both a selected language and a non-empty supportedLanguages. This
			// return leaves addLanguageItem without adding anything, so preferences stays empty.
			if (supportedLanguages.isEmpty()) return

			items.add(
				PreferenceUiModel(
					type = PreferenceUiModel.PreferenceType.Language,
					value = "${it.emoji} ${it.name}"
				)
			)
		}
	}

	enum class Screen {
		ARCHIVE,
		HISTORY,
		QUICK_MESSAGE_DETAILS,
		WELCOME,
		RESOLUTION
	}
}
