/*
 * Renders a scrollable feedback form: a heading, one checkbox row for each option in the UI state,
 * and a row holding a submit button and an undo text button. Checked state lives in a remembered
 * observable map keyed by option id. Each row's click handler flips its entry, and each checkbox
 * reads it, so a toggle recomposes the affected row and the submit button. Submit hands the
 * checked ids to onSubmitClick, while undo calls onUndoClick without reading the selection.
 */
@file:Suppress("DEPRECATION_ERROR")

package resolution.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import app.feedback.FeedbackOption
import app.feedback.FeedbackUiState
import app.ui.textbutton.TextButtonComponent as TextButton
import theme.AppTheme as WoltTheme
import theme.accentColor
import theme.bodyStyle
import theme.feedbackHeadingStyle
import theme.feedbackOptionsTextStyle
import theme.withContentColor
import com.lanmevia.ralvelio.ui.composable.ButtonSize
import com.lanmevia.ralvelio.ui.composable.ButtonType
import com.lanmevia.ralvelio.ui.composable.WoltButton

@Composable
fun FeedbackOptions(
  feedbackUiState: FeedbackUiState.FeedbackOptions,
  onSubmitClick: (List<String>) -> Unit,
  onUndoClick: () -> Unit,
) {
  // The map is filled once, with every option unchecked, when this composable first enters
  // composition. Options arriving later in a new state get no entry, so their rows read as
  // unchecked through the null fallbacks below.
  val feedbackSelectedOptions = remember {
    mutableStateMapOf<String, Boolean>().apply {
      feedbackUiState.feedbackOptions.forEach { put(key = it.id, value = false) }
    }
  }
  // The fixed 600dp height bounds the list, so a long option list scrolls inside it instead of
  // growing the parent.
  LazyColumn(
    modifier = Modifier
      .fillMaxWidth()
      .height(600.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    item {
      Text(
        text = feedbackUiState.title,
        modifier = Modifier.padding(bottom = 4.dp),
        style = feedbackHeadingStyle()
      )
    }
    // Options are addressed by index, so each row shows the option at the same position in
    // feedbackOptions.
    items(feedbackUiState.feedbackOptions.size) { index ->
      val option: FeedbackOption = feedbackUiState.feedbackOptions[index]
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight()
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = rememberRipple(),
            role = Role.Checkbox,
          ) {
            // A missing entry stays unchecked instead of being toggled on
            val isChecked = feedbackSelectedOptions[option.id]
            // For an existing entry, true becomes false and false becomes true.
            feedbackSelectedOptions.put(option.id, isChecked?.not() ?: false)
          },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // With onCheckedChange set to null the checkbox takes no clicks of its own. The whole row
        // is the touch target, and it reports Role.Checkbox to accessibility services.
        Checkbox(
          checked = feedbackSelectedOptions[option.id] ?: false,
          onCheckedChange = null,
          modifier = Modifier
            .padding(end = 16.dp)
            .size(24.dp),
          colors = CheckboxDefaults.colors(
            checkedColor = accentColor(),
            uncheckedColor = accentColor(),
            checkmarkColor = WoltTheme.colors.onAccent,
          ),
        )
        Text(
          text = option.content,
          style = feedbackOptionsTextStyle()
        )
      }
    }
    item {
      Row(
        modifier = Modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The click sends only the ids whose value is true. For options a, b and c with only b
        // checked, onSubmitClick receives ["b"]. The button stays disabled until at least one
        // option is checked, so an empty list is never submitted from here.
        WoltButton(
          onClick = {
            val selectedOptions = feedbackSelectedOptions.filterValues { it }.keys.toList()
            onSubmitClick(selectedOptions)
          },
          buttonSize = ButtonSize.SMALL,
          buttonType = ButtonType.PRIMARY,
          enabled = feedbackSelectedOptions.values.any { it },
        ) {
          Text(
            text = feedbackUiState.submitButton.text,
            modifier = Modifier.padding(horizontal = 19.dp, vertical = 10.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = WoltTheme.typography.bodyStyle().withContentColor()
          )
        }
        Spacer(
          modifier = Modifier
            .width(12.dp)
            .wrapContentHeight()
        )
        // Undo is forwarded as is and leaves the local selection map untouched.
        TextButton(
          text = feedbackUiState.undoButton.text,
          onClick = onUndoClick,
          modifier = Modifier.padding(start = 24.dp, end = 24.dp),
        )
      }
    }
  }
}
