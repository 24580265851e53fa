package hub.di

import com.jaltanor.converse.feature.conversation.hub.ui.ConversationHubViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import languageselector.QuickMessageSync
import org.koin.dsl.module
import settings.SettingsFragment
import settings.ZendaTorViewModel

val hubModule = module {
    // The own contact and the hub activity, as lifecycle owner, come as parameters in that order.
    viewModel { params ->
        ConversationHubViewModel(params.get(), get(), get(), params.get(), get(), get(), get(), get())
    }
    // The language check that runs after each hub refresh (and in the conversation's view model).
    factory { QuickMessageSync(get(), get()) }
    // The hub's settings sheet and the view model that shows its support language.
    factory { SettingsFragment() }
    viewModel { ZendaTorViewModel(get()) }
}
