/*
 * Tells Koin how to build the welcome screen's view model, combining a contact passed in by the
 * caller with shared dependencies resolved from the container.
 */
package app.welcome

import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient
import com.jaltanor.converse.feature.welcome.ui.WelcomeActivity
import com.jaltanor.converse.feature.welcome.ui.WelcomeViewModel
import app.date.DateFormatter
import events.EventDispatcher
import languageselector.ZendaTorRepository
import app.logging4.EventLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.conversation.data.ConversationRepository

val module: Module = module {
    // Declared inside the activity's scope, so this definition resolves only from that scope.
    scope<WelcomeActivity> {
        // The caller must pass the contact as a parameter, or params.get fails when the view model
        // is created.
        viewModel { params ->
            WelcomeViewModel(
                params.get<ContactEntity>(),
                get<ZendaTorRepository>(),
                get<ConversationRepository>(),
                get<EventDispatcher>(),
                get<WebSocketClient>(),
                // Created directly rather than resolved from the scope
                DateFormatter(),
                get<EventLogger>(),
            )
        }
    }
}
