/*
 * Renders a button from a ButtonUiState and sends its click event through onUiEvent. Next to the
 * button it registers a DismissibleEffect keyed on that state, whose resume callback sends a
 * viewed event only when the click event is a button-click action. The LazyListScope extension
 * puts the same composable in one list item and passes the lifecycle owner in explicitly.
 */
package support.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.button.model.ButtonUiState
import com.lanmevia.ralvelio.ui.composable.WoltButton as Button
import com.lanmevia.ralvelio.ui.composable.DismissibleEffect
import feedback.UiEvent

@Composable
fun ButtonComponent(
    uiState: ButtonUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
    owner: LifecycleOwner = LocalLifecycleOwner.current
) {

    // Because the key is the whole uiState, a new state starts a fresh effect; the dismiss
    // callback is empty, so dismissal sends nothing.
    DismissibleEffect(
        key = uiState,
        onDismissed = {
        }, onResume = {
            // Reports that the button was shown when it carries a click action
            with(uiState.clickEvent) {
                if (this is UiEvent.ActionEvent.OnButtonClicked) {
                    // The viewed event reuses the action from the click event, so it carries the
                    // same action the click would send.
                    onUiEvent(UiEvent.OnButtonViewed(action = action))
                }
            }
        },
        owner
    )

    Button(
        text = uiState.text,
        onClick = { onUiEvent(uiState.clickEvent) },
        buttonSize = uiState.size,
        buttonType = uiState.type,
        modifier = modifier,
    )
}

fun LazyListScope.buttonComponent(
    uiState: ButtonUiState,
    lifecycleOwner: LifecycleOwner,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
) {
    item {
        ButtonComponent(
            uiState, onUiEvent, modifier, lifecycleOwner
        )
    }
}
