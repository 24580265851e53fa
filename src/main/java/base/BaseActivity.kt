package base

import androidx.appcompat.app.AppCompatActivity
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope

/**
 * Base of the SDK's screens. A screen that asks Koin for a view model gets its own activity scope,
 * so the view models a module declares under scope<TheActivity> resolve; the scope comes from the
 * chat SDK's Koin when the activity is a ConversationModule, and is made only when first used.
 */
abstract class BaseActivity : AppCompatActivity(), AndroidScopeComponent {
    override val scope: Scope by activityScope()
}
