package settings

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.conversation.di.ConversationModule
import app.language.LanguageEvent
import app.settings.RenderSettingsContent
import bottomsheet.ComposeBottomSheetFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : ComposeBottomSheetFragment(), ConversationModule {

  private val viewModel: ZendaTorViewModel by viewModel()

  private val hostActivity by lazy<SettingsListener?> { activity as? SettingsListener }

  @Composable
  override fun ComposeLayout() {
    // Keyed on Unit, so the collector starts once per composition and is not restarted on
    // recomposition.
    LaunchedEffect(key1 = Unit) {
      viewModel.events.collect { event ->
        when (event) {
          is LanguageEvent.Close -> {
            // When the activity is not a SettingsListener this is null, and only the sheet is
            // dismissed.
            hostActivity?.showLanguageSelector()
            dismiss()
          }
          else -> {}
        }
      }
    }
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Closing from the content only dismisses the sheet; unlike the Close event, it never opens
    // the host's language selector.
    RenderSettingsContent(
      uiState = state,
      onMinimizeClick = ::dismiss,
      onSettingSelected = viewModel::selectSetting
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs on every view creation, so a recreated view reloads the language.
    viewModel.loadInitialLanguage()
  }

  companion object
}
