/*
 * Builds the inbox welcome screen as one lazy list whose rows are chosen from flags and lists on
 * InboxState.WelcomeState. Welcome adds rows in a fixed order: a greeting, a motivational message,
 * an optional block of quick-message buttons, active and previous conversation sections, contact
 * preferences and a closing disclaimer. Clicks are not handled here; each one is passed straight
 * to the matching callback given by the caller. The preview functions feed Welcome fixed states
 * built with ZendaTor helpers, so different mixes of empty and filled lists can be viewed, and
 * internal wrappers expose them outside the file.
 */
package welcome.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jaltanor.converse.feature.zendator.data.QuickMessage
import conversation2.Conversation
import conversationlist.buildConversationsSection
import conversationlist.buildConversationsSectionWithSeeAll
import app.inbox.ui.InboxState
import app.inbox.ui.PreferenceUiModel
import preferences.buildPreferencesSection
import app.quickmessage.QuickMessageButton
import zendator.ZendaTor
import resources.ContentStringRes
import textcomponents.Title

/**
 * The caller owns listState, so the scroll position lasts as long as the caller keeps that state;
 * the welcome_screen test tag is appended to whatever modifier is passed in.
 */
@Composable
fun Welcome(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    uiState: InboxState.WelcomeState,
    onQuickMessageClicked: (QuickMessage) -> Unit,
    onConversationClicked: (Conversation) -> Unit,
    onSeeAllClicked: () -> Unit,
    onPreferenceClicked: (PreferenceUiModel) -> Unit,
) {
    LazyColumn(
        modifier = modifier.testTag(
            tag = "welcome_screen",
        ),
        state = listState,
    ) {
        item {
            // uiState.name fills the welcomeGreeting resource's format argument, e.g. "Alex" in
            // every preview below.
            Title(text = stringResource(
                ContentStringRes.welcomeGreeting,
                uiState.name,
            ))
        }
        item {
            motivationalMessage()
        }
        // The quick-message block is emitted before any conversation section, so when shown it
        // sits directly under the motivational message.
        if (uiState.shouldShowZendaTor) {
            ActiveConversationsItems(
                state = uiState,
                onQuickMessageClicked = onQuickMessageClicked,
            )
        }
        // The spacer and previous-conversations heading are only added inside this branch, so when
        // active conversations are hidden the previous section further down is emitted without
        // them.
        if (uiState.showActiveConversations) {
            item {
                activeConversationsTitle()
            }
            buildConversationsSection(
                title = ContentStringRes.activeConversationsTitle,
                conversations = uiState.activeConversations,
                onClick = onConversationClicked,
            )

            // With both flags true the rows read: active heading, active section, spacer, previous
            // heading, then the previous section with its see-all action.
            if (uiState.showPreviousConversations) {
                item {
                    space20()
                }
                item {
                    previousConversations()
                }
            }
        }

        // This check stands apart from the active branch, so previous conversations are listed
        // whether or not active ones are.
        if (uiState.showPreviousConversations) {
            buildConversationsSectionWithSeeAll(
                title = ContentStringRes.previousConversationsTitle,
                conversations = uiState.previousConversations,
                onClick = onConversationClicked,
                onClickSeeAll = onSeeAllClicked,
            )
        }

        // The heading and the section are skipped together for an empty list, so no heading is
        // left without entries below it.
        if (uiState.preferences.isNotEmpty()) {
            item {
                contactPreferencesTitle()
            }
            buildPreferencesSection(
                preferences = uiState.preferences,
                onClick = onPreferenceClicked,
            )
        }
        // Added unconditionally, so the disclaimer is the last row even when every optional
        // section is skipped.
        item {
            requestInfoDisclaimer()
        }
    }
}

// Header and one button per quick message; a hint follows when only previous conversations are shown.
private fun LazyListScope.ActiveConversationsItems(
    state: InboxState.WelcomeState,
    onQuickMessageClicked: (QuickMessage) -> Unit,
) {
    item {
        activeConversationsMessage()
    }
    // No key is passed, so each button row is identified by its position in state.zendaTor; each
    // button's test tag is the message id, letting tests find a button by that id.
    items(
        items = state.zendaTor,
    ) {
        // The click hands back the whole QuickMessage, not just its text, so the caller receives
        // the id too.
        QuickMessageButton(
            text = it.message,
            onClick = {
                onQuickMessageClicked(it)
            },
            modifier = Modifier
                .padding(
                    vertical = 4.dp,
                    horizontal = 16.dp,
                )
                .testTag(it.id),
        )
    }
    // Traced case by case: active hidden and previous shown gives the hint; both shown gives no
    // hint, because the previous heading is added in the active branch of Welcome instead;
    // previous hidden gives no hint either.
    if (!state.showActiveConversations && state.showPreviousConversations) {
        item {
            newActiveConversation()
        }
    }
}

/**
 * Two active chats, three read chats and one language preference, a state in which both the active
 * and previous data lists are filled.
 */
@Preview
@Composable
private fun ActiveConversationsPreviewContent() {
    Welcome(
        listState = rememberLazyListState(),
        uiState = InboxState.WelcomeState(
            loading = false,
            showBack = false,
            activeConversations = ZendaTor.buildChats(
                totalChats = 2,
            ),
            previousConversations = ZendaTor.buildReadChats(
                totalReadChats = 3,
            ),
            zendaTor = ZendaTor.defaultZendaTor(),
            preferences = listOf(
                PreferenceUiModel(
                    type = PreferenceUiModel.PreferenceType.Language,
                    value = "English",
                ),
            ),
            name = "Alex",
            maximumActiveConversations = 2,
        ),
        onPreferenceClicked = {},
        onSeeAllClicked = {},
        onConversationClicked = {},
        onQuickMessageClicked = {},
    )
}

/**
 * One active chat and an empty previous list, for the screen without read history.
 */
@Preview
@Composable
private fun ActiveConversationsNoHistoryPreviewContent() {
    Welcome(
        listState = rememberLazyListState(),
        uiState = InboxState.WelcomeState(
            loading = false,
            showBack = false,
            activeConversations = ZendaTor.buildChats(
                totalChats = 1,
            ),
            previousConversations = listOf(),
            zendaTor = ZendaTor.defaultZendaTor(),
            preferences = listOf(
                PreferenceUiModel(
                    type = PreferenceUiModel.PreferenceType.Language,
                    value = "English",
                ),
            ),
            name = "Alex",
            maximumActiveConversations = 2,
        ),
        onPreferenceClicked = {},
        onSeeAllClicked = {},
        onConversationClicked = {},
        onQuickMessageClicked = {},
    )
}

/**
 * Both conversation lists are empty, so any rows shown come from the greeting, quick messages,
 * preferences and disclaimer paths.
 */
@Composable
@Preview
private fun NoHistoryPreviewContent() {
    Welcome(
        listState = rememberLazyListState(),
        uiState = InboxState.WelcomeState(
            loading = false,
            showBack = false,
            activeConversations = emptyList(),
            previousConversations = emptyList(),
            zendaTor = ZendaTor.defaultZendaTor(),
            preferences = listOf(
                PreferenceUiModel(
                    type = PreferenceUiModel.PreferenceType.Language,
                    value = "English",
                ),
            ),
            name = "Alex",
            maximumActiveConversations = 2,
        ),
        onPreferenceClicked = {},
        onSeeAllClicked = {},
        onConversationClicked = {},
        onQuickMessageClicked = {},
    )
}

/**
 * No active chats but three read ones, the data for the case where ActiveConversationsItems may
 * add its hint after the quick-message buttons.
 */
@Composable
@Preview
private fun ZendaTorPreviewContent() {
    Welcome(
        listState = rememberLazyListState(),
        uiState = InboxState.WelcomeState(
            loading = false,
            showBack = false,
            activeConversations = emptyList(),
            previousConversations = ZendaTor.buildReadChats(
                totalReadChats = 3,
            ),
            zendaTor = ZendaTor.defaultZendaTor(),
            preferences = listOf(
                PreferenceUiModel(
                    type = PreferenceUiModel.PreferenceType.Language,
                    value = "English",
                ),
            ),
            name = "Alex",
            maximumActiveConversations = 2,
        ),
        onPreferenceClicked = {},
        onSeeAllClicked = {},
        onConversationClicked = {},
        onQuickMessageClicked = {},
    )
}

/**
 * One active chat and three read chats, with the same quick messages and preference as the other
 * previews.
 */
@Composable
@Preview
private fun ZendaTorWithHistoryPreviewContent() {
    Welcome(
        listState = rememberLazyListState(),
        uiState = InboxState.WelcomeState(
            loading = false,
            showBack = false,
            activeConversations = ZendaTor.buildChats(
                totalChats = 1,
            ),
            previousConversations = ZendaTor.buildReadChats(
                totalReadChats = 3,
            ),
            zendaTor = ZendaTor.defaultZendaTor(),
            preferences = listOf(
                PreferenceUiModel(
                    type = PreferenceUiModel.PreferenceType.Language,
                    value = "English",
                ),
            ),
            name = "Alex",
            maximumActiveConversations = 2,
        ),
        onPreferenceClicked = {},
        onSeeAllClicked = {},
        onConversationClicked = {},
        onQuickMessageClicked = {},
    )
}

// Entry points to the private previews, for the composable lambdas in WelcomeComposables.
@Composable
internal fun ActiveConversationsPreview() = ActiveConversationsPreviewContent()

@Composable
internal fun ActiveConversationsNoHistoryPreview() = ActiveConversationsNoHistoryPreviewContent()

@Composable
internal fun NoHistoryPreview() = NoHistoryPreviewContent()

@Composable
internal fun ZendaTorPreview() = ZendaTorPreviewContent()

@Composable
internal fun ZendaTorWithHistoryPreview() = ZendaTorWithHistoryPreviewContent()
