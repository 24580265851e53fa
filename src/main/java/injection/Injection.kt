package injection

import androidx.fragment.app.FragmentActivity
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.fragment.android.setupKoinFragmentFactory

/**
 * Sets the Koin fragment factory of the activity's own scope; called before super.onCreate, so the
 * fragments that the fragment manager recreates from saved state are built through it.
 */
fun <A> A.inject() where A : FragmentActivity, A : AndroidScopeComponent = setupKoinFragmentFactory(scope)
