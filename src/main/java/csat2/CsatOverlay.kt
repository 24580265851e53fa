/*
 * Picks which satisfaction-rating control to draw from the UI state: once the conversation is
 * resolved and rating is enabled, an existing rating level shows the change-rating view, and no
 * level shows the rate button; in every other case nothing is drawn.
 */
package csat2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.conversation.action.ConversationUiState
import app.csat.compose.CsatChangeRating
import app.csat.compose.CsatRateButton

@Composable
fun CsatOverlay(
    uiState: ConversationUiState,
    onSubmitRatingClick: (String) -> Unit,
    onChangeRatingClick: () -> Unit,
    onRateConversationClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val level = uiState.getRatingLevel()
    when {
        uiState.conversation?.isResolved() == true && uiState.isRatingEnabled && level != null -> {
            // A missing rating or missing comment falls back to empty feedback text.
            val comment = uiState.rating?.comment ?: ""
            CsatChangeRating(
                hasError = uiState.showCsatError,
                ratingType = level,
                feedback = comment,
                onSubmitClick = onSubmitRatingClick,
                onChangeRatingClick = onChangeRatingClick
            )
        }
        uiState.conversation?.isResolved() == true && uiState.isRatingEnabled && level == null -> {
            CsatRateButton(onRateConversationClick, modifier)
        }
        else -> Unit
    }
}
