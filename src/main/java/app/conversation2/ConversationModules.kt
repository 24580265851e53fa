package app.conversation2

import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.dialog.ui.ConversationDialogActivity
import app.contact.viewmodel.ContactViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module providing the view model within the [ConversationDialogActivity] scope.
 * Parameters: a required Boolean and [ContactEntity], an optional String and an optional map.
 */
val conversationModule = module {
    scope<ConversationDialogActivity> {
        viewModel {
            // Parameters are looked up by type, so callers must pass one Boolean and one
            // ContactEntity; the String and map may be omitted.
            ContactViewModel(
                it.get<Boolean>(),
                it.get<ContactEntity>(),
                it.getOrNull<String>(),
                it.getOrNull(),
            )
        }
    }
}
