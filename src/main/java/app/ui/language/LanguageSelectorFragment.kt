/*
 * Bottom sheet that shows a language list in Compose, backed by a view model resolved from a
 * fragment-bound Koin scope. The factory stores in the arguments whether the sheet was opened from
 * a conversation, and that flag is handed to the view model. When the view model emits a
 * selection, the sheet shows a snackbar, passes the language to the host activity and closes.
 */
package app.ui.language

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.action.ContentStringRes
import app.conversation.di.ConversationModule
import bottomsheet.ComposeBottomSheetFragment
import com.google.android.material.snackbar.Snackbar
import languageselector.ui.LanguageSelectorContent
import languageselector.LanguageSelectorEvent
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Bottom sheet for choosing a conversation language.
 */
internal class LanguageSelectorFragment : ComposeBottomSheetFragment(), AndroidScopeComponent, ConversationModule {

    /**
     * Null when the host activity does not implement the listener, in which case selections are
     * not forwarded.
     */
    private val conversationHost: LanguageListener? by lazy { activity as? LanguageListener }

    override val scope: Scope by fragmentScope()

    private val viewModel by viewModel<LanguageSelectorViewModel> {
        // Yields null rather than false when the fragment has no arguments; the key must match the
        // one written in newInstance.
        parametersOf(arguments?.getBoolean("extra:invoked_from_conversation"))
    }

    @Composable
    override fun ComposeLayout() {
        // Keyed on Unit, so collection starts once when the layout enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    is LanguageSelectorEvent.LanguageSelected -> {
                        showErrorSnackbar()
                        // Rebuilds the selected language as a UI model before handing it to the
                        // host.
                        conversationHost?.onLanguageSelected(event.language.let { language.LanguageUiModel(true, it.isoCode, it.name, it.flag) })
                        dismiss()
                    }
                }
            }
        }

        LanguageSelectorContent(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onMinimizeClick = ::dismiss,
            onLanguageSelected = viewModel::selectLanguage,
        )
    }

    private fun showErrorSnackbar() {
        // Skips the snackbar when the fragment is detached; the content view lookup below is
        // asserted non-null.
        val hostActivity = activity ?: return
        val snackbar = Snackbar.make(
            hostActivity.findViewById<android.view.View>(android.R.id.content)!!,
            getString(ContentStringRes.languageSnackbarMessage),
            Snackbar.LENGTH_LONG,
        )
        // The action button only dismisses the snackbar.
        snackbar.setAction(getString(ContentStringRes.snackbarActionLabel)) { snackbar.dismiss() }
        snackbar.show()
    }

    companion object {
        fun newInstance(invokedFromConversation: Boolean = false): LanguageSelectorFragment {
            return LanguageSelectorFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("extra:invoked_from_conversation", invokedFromConversation)
                }
            }
        }
    }
}
