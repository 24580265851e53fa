/*
 * Shows a feedback prompt: a full-width column with the title from the no-feedback state, a 10dp
 * gap, then a row holding a yes chip and a no chip. The chip labels come from the same state, and
 * each tap goes straight to the caller's callback, so the composable keeps no state of its own.
 */
package resolution.feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feedback.FeedbackUiState
import app.resources.R
import app.theme.IconResources
import com.lanmevia.ralvelio.ui.composable.ToggleChip
import theme.feedbackHeadingStyle

/**
 * The parameter type allows only the NoFeedback case of FeedbackUiState, so the caller must choose
 * this composable only while that case holds.
 */
@Composable
fun FeedbackButtons(
    feedbackUiState: FeedbackUiState.NoFeedback,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            text = feedbackUiState.title,
            style = feedbackHeadingStyle(),
        )
        Spacer(
            modifier = Modifier
                .height(10.dp)
                .fillMaxWidth(),
        )
        Row {
            // The yes chip gets LottieResources built from two raw and two drawable resources,
            // while the no chip below gets DefaultResources with only two drawables.
            ToggleChip(
                text = feedbackUiState.yesButtonText,
                resources = IconResources.LottieResources(
                    R.raw.positive_shimmer,
                    R.raw.positive_click,
                    R.drawable.positive_shimmer_m,
                    R.drawable.positive_click_m,
                ),
                onClick = onYesClick,
                modifier = Modifier.padding(vertical = 6.dp)
            )
            // Sets an 8dp horizontal gap between the two chips, which also have 6dp of vertical
            // padding each.
            Spacer(modifier = Modifier.width(8.dp))
            ToggleChip(
                text = feedbackUiState.noButtonText,
                resources = IconResources.DefaultResources(
                    R.drawable.negative_shimmer,
                    R.drawable.negative_click_chip
                ),
                onClick = onNoClick,
                modifier = Modifier.padding(vertical = 6.dp)
            )
        }
    }
}
