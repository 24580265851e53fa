/*
 * Provides a full-width outlined Material text field, styled from the app theme, with a clear icon
 * that fades in while there is text. The caller owns the text state: edits go out through
 * onValueChange, and the clear icon only calls onClearClick, so clearing depends on the caller
 * resetting textFieldValue. Error-level deprecation diagnostics are silenced for the whole file.
 */
@file:Suppress("DEPRECATION_ERROR")

package ui.converse.textfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import ui.converse.R
import ui.theme.appColors
import ui.theme.appTypography

/**
 * Line limits follow singleLine unless given: singleLine = true gives maxLines 1, otherwise
 * Int.MAX_VALUE, with minLines 1. fillMaxWidth is chained after the caller's modifier. In the
 * error state, the border, cursor, label and trailing icon all use the same error color.
 */
@Composable
fun ConverseOutlinedTextField(
  placeholderText: String,
  textFieldValue: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  onClearClick: () -> Unit,
  modifier: Modifier = Modifier,
  singleLine: Boolean = false,
  maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
  minLines: Int = 1,
  isError: Boolean = false,
) = OutlinedTextField(
  value = textFieldValue,
  onValueChange = onValueChange,
  modifier = modifier.fillMaxWidth(),
  textStyle = MaterialTheme.appTypography.body1.copy(color = MaterialTheme.appColors.textColors.primary),
  label = {
    Text(
      text = placeholderText,
      style = MaterialTheme.appTypography.body1,
    )
  },
  trailingIcon = {
    AnimatedVisibility(
      visible = textFieldValue.text.isNotEmpty(),
      enter = fadeIn(),
      exit = fadeOut(),
    ) {
      // The clear icon has its own click handler with an unbounded ripple, so the ripple can
      // spread past the icon's padded bounds. It is shown only while the text is non-empty, so an
      // empty field never offers a clear action.
      Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = "",
        modifier = Modifier
          .padding(horizontal = 16.dp, vertical = 8.dp)
          .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = rememberRipple(bounded = false),
            onClick = { onClearClick() },
          ),
        tint = MaterialTheme.appColors.textColors.secondary,
      )
    }
  },
  isError = isError,
  singleLine = singleLine,
  maxLines = maxLines,
  minLines = minLines,
  shape = RoundedCornerShape(8.dp),
  colors = TextFieldDefaults.outlinedTextFieldColors(
    focusedBorderColor = MaterialTheme.appColors.outlinedTextField.focusedBorderColor,
    unfocusedBorderColor = MaterialTheme.appColors.outlinedTextField.unfocusedBorderColor,
    cursorColor = MaterialTheme.appColors.outlinedTextField.cursorColor,
    focusedLabelColor = MaterialTheme.appColors.outlinedTextField.focusedLabelColor,
    unfocusedLabelColor = MaterialTheme.appColors.outlinedTextField.unfocusedLabelColor,
    errorCursorColor = MaterialTheme.appColors.outlinedTextField.errorColor,
    errorBorderColor = MaterialTheme.appColors.outlinedTextField.errorColor,
    errorTrailingIconColor = MaterialTheme.appColors.outlinedTextField.errorColor,
    errorLabelColor = MaterialTheme.appColors.outlinedTextField.errorColor,
  )
)
