/*
 * Hosts a conversation screen: it builds the view model from the launch intent's extras, shows the
 * Compose screen, and turns each UI event from the view model into an Android action. Those
 * actions include starting activities, showing bottom-sheet fragments, setting the activity result
 * and copying to the clipboard. The fragments report back through the listener interfaces this
 * class implements, and each callback forwards the choice to the view model and then dismisses the
 * sheet by its tag. The companion builds the launch intent and reads the result, so the extra keys
 * there must match the ones used here.
 */
package com.jaltanor.converse.feature.conversaton.core.support.ui

import base.BaseActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.compose.runtime.Composable
import app.chat.transition.setupSharedElementTransition
import app.conversation.ConversationActivityParams
import app.conversation.action.ConversationAction.Call as CallAction
import app.conversation.action.ConversationAction.CopyToClipboard as CopyToClipboardAction
import app.conversation.action.ConversationAction.OpenConversationMenu as OpenConversationMenuAction
import app.conversation.action.ConversationAction.OpenCsat as OpenCsatAction
import app.conversation.action.ConversationAction.Email as OpenEmailAction
import app.conversation.action.ConversationAction.OpenImage as OpenImageAction
import app.conversation.action.ConversationAction.OpenImageChooser as OpenImageChooserAction
import app.conversation.action.ConversationAction.OpenImageList as OpenImageListAction
import app.conversation.action.ConversationAction.OpenUrl as OpenPhoneAction
import app.conversation.action.ConversationAction.SetConversation as SetConversationAction
import app.conversation.action.ConversationAction.SetForceClose as SetForceCloseAction
import app.conversation.action.ConversationAction.ShowLanguageSelector as ShowLanguageSelectorAction
import app.conversation.action.RalveLioPathId
import app.conversation.compose.ConversationScreen
import app.conversation.di.ConversationModule
import app.ui.extensions.enableNoLimitsLayout
import app.ui.extensions.observeEvents
import app.ui.extensions.setComposable
import app.ui.extensions.setOnBackPressed
import app.ui.language.LanguageListener
import app.ui.language.LanguageSelectorFragment
import language.LanguageUiModel
import app.rating.Rating2 as CsatRatingType
import app.csat5.CsatFragment
import app.csat5.CsatListener
import conversation.ConversationId
import conversation.menu.ConversationMenuFragment
import imagechooser.ImageChooserFragment
import imagechooser.ImageChooserListener
import com.jaltanor.converse.R as ContentR
import intents.extraOf
import intents.IntentHelper
import org.koin.core.parameter.parametersOf
import notification2.NotificationPermissionRequester
import com.jaltanor.converse.core.contact.data.ContactEntity
import org.koin.androidx.viewmodel.resolveViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.viewmodel.Defaults as BaseUiEvent
import app.viewmodel.Defaults.Singleton as SetDismissedAction
import com.jaltanor.converse.R
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity
import com.jaltanor.converse.feature.conversaton.core.shared.ui.ConversationViewModel
import com.jaltanor.converse.feature.image.list.ui.ImageListActivity
import com.jaltanor.converse.feature.image.preview.ui.ImagePreviewActivity

internal class ConversationActivity :
    BaseActivity(),
    ConversationModule,
    ImageChooserListener,
    CsatListener,
    LanguageListener {

    /**
     * Looked up lazily, on the first copy, so the system service is only requested once the
     * activity has a context.
     */
    private val clipboardManager by lazy { getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    private val notificationPermissionRequester = NotificationPermissionRequester(this)

    /**
     * The view model is resolved only on first access. Without thread-safety it must only be read
     * from the main thread. The parameters are positional, so their order must match what the view
     * model's definition expects.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModel: ConversationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Each extra is read under the same key that createIntent writes. An absent string extra
        // becomes null rather than a wrapped id, and a metadata extra that is not a HashMap is
        // cast to null.
        resolveViewModel(
            ConversationViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = {
                parametersOf(
                    intent.getStringExtra("extra:conversation_id")?.let { ConversationId(it) },
                    intent.getStringExtra("extra:path_id")?.let { RalveLioPathId(it) },
                    intent.getStringExtra("extra:message"),
                    extraOf<ContactEntity>(intent, "extra:contact_self"),
                    intent.getParcelableExtra<Parcelable>("extra:contact_peer"),
                    intent.getSerializableExtra("extra:host_app_metadata") as? HashMap<*, *>,
                )
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs ahead of super.onCreate and setComposable, so the transition is configured
        // before any content exists.
        setupSharedElementTransition(resources.getColor(R.color.luma_mist_500))

        super.onCreate(savedInstanceState)
        enableNoLimitsLayout()

        setComposable {
            ComposeLayout()
        }

        // The back press does not finish the activity itself. It asks the view model to end the
        // conversation, and the activity only closes when a SetDismissedAction event comes back.
        observeEvents(viewModel, ::onEvent)
        setOnBackPressed {
            viewModel.endConversation()
        }

        // This is requested on every onCreate, including re-creation after a configuration change.
        notificationPermissionRequester.requestPermission()
        registerTranslationResultListener()
    }

    @Composable
    private fun ComposeLayout() {
        ConversationScreen(viewModel = viewModel)
    }

    /**
     * The listener is tied to this activity's lifecycle, so results posted while it is below
     * STARTED are delivered once it starts again.
     */
    private fun registerTranslationResultListener() {
        // The request key must match the one the conversation menu posts its result under. A
        // missing result flag reads as false, which turns auto-translation off.
        supportFragmentManager.setFragmentResultListener(
            "extra:menu:translation:request:key",
            this,
        ) { _, bundle ->
            val isEnabled = bundle.getBoolean("extra:menu:translation:result:key")
            viewModel.setNotificationsEnabled(isEnabled)
        }
    }

    /**
     * Each branch hands the event's payload to one helper or IntentHelper call. An event type not
     * listed here is dropped without any effect.
     */
    private fun onEvent(event: BaseUiEvent) {
        when (event) {
            is SetDismissedAction -> finishAfterTransition()
            is SetConversationAction -> setConversationResult(event)
            is SetForceCloseAction -> setForceClosedResult(event)
            is OpenImageChooserAction -> openImageChooser(event)
            is OpenCsatAction -> openCsat(event)
            is OpenPhoneAction -> IntentHelper.openPhone(this, event.url)
            is OpenEmailAction -> IntentHelper.openEmail(this, event.address)
            is CallAction -> IntentHelper.dialPhone(this, event.phoneNumber)
            is ShowLanguageSelectorAction -> openLanguageSelector()
            is OpenConversationMenuAction -> openConversationMenu(event)
            is OpenImageAction -> openImagePreview(event)
            is OpenImageListAction -> openImageList(event)
            is CopyToClipboardAction -> copyToClipboard(event)
        }
    }

    /**
     * The clip is given no label, and a short toast confirms the copy.
     */
    private fun copyToClipboard(event: CopyToClipboardAction) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, event.text))
        Toast.makeText(this, getString(ContentR.string.cm_message_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * setResult replaces any earlier result. If a force-close result is set after this one, the
     * conversation extra is lost, and the reverse also holds. Only the last call before finishing
     * reaches the caller.
     */
    private fun setConversationResult(event: SetConversationAction) {
        val result = Intent()
        result.putExtra("extra:result_conversation_id", event.conversation)
        setResult(RESULT_OK, result)
    }

    /**
     * The caller reads this flag back through isForceClosed.
     */
    private fun setForceClosedResult(event: SetForceCloseAction) {
        val result = Intent()
        result.putExtra("extra:result_force_closed", event.forceClose)
        setResult(RESULT_OK, result)
    }

    /**
     * The menu posts its choice as a fragment result that registerTranslationResultListener picks
     * up, rather than through a listener interface.
     */
    private fun openConversationMenu(event: OpenConversationMenuAction) {
        val fragment = ConversationMenuFragment.newInstance(
            event.flowType,
            event.targetLanguage,
            event.isAutoTranslationsEnabled,
        )

        fragment.show(supportFragmentManager, "ConversationMenuFragment")
    }

    /**
     * Each score is mapped to the first enum entry with that score. For example, scores [1, 5]
     * give the entries whose score is 1 and 5, in that order. A score with no matching entry makes
     * first throw.
     */
    private fun openCsat(event: OpenCsatAction) {
        CsatFragment
            .newInstance(
                name = event.name,
                ratingTypes = event.ratingTypes.map { score -> CsatRatingType.entries.first { it.score == score } },
            )
            .show(supportFragmentManager, "CsatFragment")
    }

    /**
     * The tag must stay equal to the one dismissImageChooser searches for.
     */
    private fun openImageChooser(event: OpenImageChooserAction) {
        val fragment = ImageChooserFragment.new(event.imageCount)
        fragment.show(supportFragmentManager, "ChooseImageFragment")
    }

    private fun openImageList(event: OpenImageListAction) {
        startActivity(ImageListActivity.createIntent(this, event.imageUrls))
    }

    private fun openImagePreview(event: OpenImageAction) {
        startActivity(ImagePreviewActivity.createIntent(this, event.imageUrl))
    }

    private fun openLanguageSelector() {
        LanguageSelectorFragment
            .newInstance(invokedFromConversation = true)
            .show(supportFragmentManager, "LanguageSelectorFragment")
    }

    /**
     * Called by LanguageSelectorFragment. Closing the selector is left to that fragment.
     */
    override fun onLanguageSelected(language: LanguageUiModel) {
        viewModel.setLanguage(language)
    }

    /**
     * The rating is submitted before the sheet is closed.
     */
    override fun onCsatRatingSelected(csatRatingType: CsatRatingType) {
        viewModel.submitCsat(csatRatingType)
        dismissCsatFragment()
    }

    override fun onCsatDismissed() {
        dismissCsatFragment()
    }

    /**
     * The lookup uses the tag given in openCsat. If no sheet is showing, or the fragment is not a
     * bottom sheet, the safe cast yields null and nothing happens.
     */
    private fun dismissCsatFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("CsatFragment") as? BottomSheetDialogFragment
        fragment?.dismiss()
    }

    /**
     * Chosen and captured images are handled the same way: both paths are sent and the chooser is
     * closed.
     */
    override fun onImageChosen(largePath: String, thumbPath: String) {
        viewModel.sendImage(largePath, thumbPath)
        dismissImageChooser()
    }

    override fun onImageCaptured(largePath: String, thumbPath: String) {
        viewModel.sendImage(largePath, thumbPath)
        dismissImageChooser()
    }

    override fun onImageChooserDismissed() {
        dismissImageChooser()
    }

    private fun dismissImageChooser() {
        val fragment = supportFragmentManager.findFragmentByTag("ChooseImageFragment") as? BottomSheetDialogFragment
        fragment?.dismiss()
    }

    companion object {

        /**
         * Every value goes under the key the view model factory reads back in this activity.
         */
        fun createIntent(context: Context, params: ConversationActivityParams) = Intent(context, ConversationActivity::class.java).apply {
            putExtra("extra:conversation_id", params.conversationId)
            putExtra("extra:message", params.initialMessage)
            putExtra("extra:contact_self", params.self)
            putExtra("extra:host_app_metadata", params.hostAppMetadata)
            putExtra("extra:path_id", params.pathId)
            putExtra("extra:contact_peer", params.peer)
        }

        /**
         * This returns null when the result intent is null or carries no conversation, for example
         * when the user leaves before SetConversationAction arrives.
         */
        fun getConversationResult(intent: Intent?): ConversationEntity? {
            return intent?.getParcelableExtra("extra:result_conversation_id")
        }

        /**
         * A missing intent or a missing extra both read as false.
         */
        fun isForceClosed(intent: Intent?): Boolean {
            return intent?.getBooleanExtra("extra:result_force_closed", false) ?: false
        }
    }
}
