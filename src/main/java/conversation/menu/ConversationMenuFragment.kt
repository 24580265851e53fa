/*
 * Hosts the conversation menu in a Compose bottom sheet, configured from fragment arguments, and
 * acts on the menu's callbacks. newInstance writes the flow type, target language and
 * auto-translate flag into a Bundle. The viewModel delegate reads them back under the same keys
 * and passes them, in that order, as Koin parameters to TranslationViewModel. ComposeLayout
 * collects the view model's state and renders ConversationMenu. Call and report dismiss the sheet
 * after starting their screen, whereas a translation toggle keeps it open and publishes the new
 * value as a fragment result.
 */
package conversation.menu

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.conversation.di.ConversationModule
import bottomsheet.ComposeBottomSheetFragment
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import app.type.AppType as PeerType
import com.jaltanor.converse.feature.reporting.ui.ConversationReportingActivity
import conversation.ConversationFlow
import conversation.TargetLanguage
import intents.startDialIntent
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal class ConversationMenuFragment :
    ComposeBottomSheetFragment(),
    AndroidScopeComponent,
    ConversationModule {

    /**
     * The parameter lambda runs when the view model is first created, so the arguments must
     * already be attached, as newInstance does. If there are no arguments, all three parameters
     * are null instead of failing here.
     */
    private val viewModel by viewModel<TranslationViewModel> {
        // The class-typed getParcelable overload is only available from API 33
        val flowType = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("extra:conversation:flow_type", ConversationFlow::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<ConversationFlow>("extra:conversation:flow_type")
            }
        }
        val targetLanguage = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("extra:target_language", TargetLanguage::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<TargetLanguage>("extra:target_language")
            }
        }
        parametersOf(
            flowType,
            targetLanguage,
            arguments?.getBoolean("extra:auto_translate_enabled", false)
        )
    }

    /**
     * Koin scope bound to the fragment's lifecycle, as required by AndroidScopeComponent.
     */
    override val scope: Scope by fragmentScope()

    @Composable
    override fun ComposeLayout() {
        // collectAsState recomposes the menu every time the view model emits a new state.
        val state by viewModel.state.collectAsState()
        ConversationMenu(
            uiState = state,
            onCloseClick = { dismiss() },
            onCallClick = ::onCallClick,
            onReportClick = ::openConversationReport,
            onTranslateChange = ::onTranslateChange
        )
    }

    /**
     * context is null once the fragment is detached; in that case no dial intent is sent, but the
     * sheet is still dismissed.
     */
    private fun onCallClick(phoneNumber: String) {
        context?.startDialIntent(phoneNumber)
        dismiss()
    }

    /**
     * Updates the view model and sends the boolean under the result key to listeners registered
     * for the request key on the parent fragment manager; the sheet stays open.
     */
    private fun onTranslateChange(enabled: Boolean) {
        viewModel.setTranslationsEnabled(enabled)
        setFragmentResult(
            "extra:menu:translation:request:key",
            bundleOf("extra:menu:translation:result:key" to enabled)
        )
    }

    /**
     * requireContext throws if the fragment is detached, and the report screen is started before
     * the sheet is dismissed.
     */
    private fun openConversationReport(
        conversationGrant: ConversationGrant,
        peerType: PeerType
    ) {
        startActivity(
            ConversationReportingActivity.newIntent(
                requireContext(),
                conversationGrant,
                peerType
            )
        )
        dismiss()
    }

    companion object {
        fun newInstance(
            flowType: ConversationFlow,
            targetLanguage: TargetLanguage?,
            autoTranslate: Boolean,
        ): ConversationMenuFragment {
            // These keys must match the ones read in the viewModel delegate; a null targetLanguage
            // is stored and later read back as null.
            val bundle = Bundle().apply {
                putParcelable("extra:conversation:flow_type", flowType)
                putParcelable("extra:target_language", targetLanguage)
                putBoolean("extra:auto_translate_enabled", autoTranslate)
            }
            return ConversationMenuFragment().apply { arguments = bundle }
        }
    }
}
