package welcome.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jaltanor.converse.R
import textcomponents.Description
import textcomponents.Title

// The fixed rows of the welcome list, under the names Welcome adds them by; most draw a body of WelcomeComposables.

/** The two lines under the greeting. */
@Composable
fun LazyItemScope.motivationalMessage() = WelcomeComposables.welcomeLambda7(this)

/** The heading over the quick messages. */
@Composable
fun LazyItemScope.activeConversationsMessage() = WelcomeComposables.welcomeLambda1(this)

/** The gap above the active chats; their section draws its own header. */
@Composable
fun LazyItemScope.activeConversationsTitle() = WelcomeComposables.welcomeLambda2(this)

@Composable
fun LazyItemScope.space20() = Spacer(Modifier.height(20.dp))

/** The line between the active and the previous chats; the previous chats' section draws its own header. */
@Composable
fun LazyItemScope.previousConversations() = WelcomeComposables.welcomeLambda3(this)

@Composable
fun LazyItemScope.contactPreferencesTitle() = Title(text = stringResource(R.string.settings_title))

/** What happens to the chats, then room for the navigation bar under the last row. */
@Composable
fun LazyItemScope.requestInfoDisclaimer() {
    Description(text = stringResource(R.string.legal_disclaimer_consumer))
    WelcomeComposables.welcomeLambda6(this)
}

/** The hint under the quick messages while there are only previous chats. */
@Composable
fun LazyItemScope.newActiveConversation() = Description(text = stringResource(R.string.new_conversation_hint))
