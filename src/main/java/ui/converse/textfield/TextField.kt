/*
 * Draws a compact, rounded, filled text field on BasicTextField, with placeholder text shown while
 * the field is empty. The caller holds the TextFieldValue and receives each edit through
 * onValueChange.
 */
package ui.converse.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import ui.theme.appColors
import ui.theme.appTypography

@Composable
fun TextField(
  modifier: Modifier = Modifier,
  placeholderText: String,
  textFieldValue: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit
) {
  // Modifier order matters here: clip comes before background, so the fill takes the theme's large
  // shape. Padding comes after the background, so the 16 by 10 dp inset sits inside the colored
  // area. The height is at least 40 dp, and the field grows to at most 5 lines.
  BasicTextField(
    value = textFieldValue,
    onValueChange = onValueChange,
    modifier = modifier
      .wrapContentHeight()
      .defaultMinSize(minHeight = 40.dp)
      .clip(MaterialTheme.shapes.large)
      .background(MaterialTheme.appColors.textField)
      .padding(horizontal = 16.dp, vertical = 10.dp),
    textStyle = MaterialTheme.appTypography.body1.copy(color = MaterialTheme.appColors.onTextField),
    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
    maxLines = 5,
    cursorBrush = SolidColor(MaterialTheme.appColors.outlinedTextField.cursorColor),
  ) { innerTextField ->
    Box(contentAlignment = Alignment.CenterStart) {
      // The placeholder is composed only while the text is empty, beneath the input in the same
      // Box.
      if (textFieldValue.text.isEmpty()) {
        Text(
          text = placeholderText,
          style = MaterialTheme.appTypography.body1.copy(color = MaterialTheme.appColors.textColors.secondary),
        )
      }
      // The decoration box must call innerTextField, or no editable text is drawn.
      innerTextField()
    }
  }
}
