/*
 * Builds the settings list as one LazyColumn: the header first, then either a spinner while
 * uiState is Loading or one RenderSettingItem per loaded option, and finally a bottom spacer and
 * divider. Minimize and selection events are passed straight through to the caller's lambdas. Any
 * state other than Loading or Loaded adds nothing between the header and the footer.
 */
package app.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.language.LanguageOption
import app.language.SettingsUiState
import ui.Separator as ListDivider

@Composable
fun RenderSettingsContent(
    uiState: SettingsUiState,
    onMinimizeClick: () -> Unit,
    onSettingSelected: (LanguageOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            RenderSettingsHeader(onMinimizeClick = { onMinimizeClick() })
        }

        // Loading is matched with ==, but Loaded needs an is check so uiState smart-casts and its
        // items list can be read.
        if (uiState == SettingsUiState.Loading) {
            item {
                CircularProgressIndicator()
            }
        } else if (uiState is SettingsUiState.Loaded) {
            // No key is given, so each row is identified by its position in the list.
            items(uiState.items) { setting ->
                RenderSettingItem(
                    setting = setting,
                    onSettingSelected = { onSettingSelected(it) },
                )
            }
        }

        // The footer spacer and divider are added whatever the state, so the list always ends the
        // same way.
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        item {
            ListDivider(modifier = Modifier)
        }
    }
}
