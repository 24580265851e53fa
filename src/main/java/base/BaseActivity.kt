package base

import org.koin.androidx.scope.ScopeActivity

/**
 * Base of the chat screens: an activity with its own Koin scope, so the view models a module
 * declares under scope<TheActivity> resolve. The scope comes from the chat SDK's Koin when the
 * activity is a ConversationModule.
 */
abstract class BaseActivity : ScopeActivity()
