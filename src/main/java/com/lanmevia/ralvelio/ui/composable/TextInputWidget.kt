/*
 * Controlled Material TextField in the app's colours and body style. It always shows the text it
 * is given, and a change reaches the caller only through onTextChanged once every filter in
 * inputFilters accepts it. Full width is added to the caller's modifier.
 */
package com.lanmevia.ralvelio.ui.composable

import android.text.InputFilter
import android.text.SpannedString
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme
import theme.bodyStyle
import theme.primaryStyle

/**
 * Multi-line text field of the support screens, with a placeholder and an optional trailing decorator.
 * An edit that any of [inputFilters] refuses (returns a replacement) is dropped and the text stays as
 * it was.
 */
@Composable
fun TextInputWidget(
    placeholder: String,
    text: TextFieldValue,
    onTextChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    trailingDecorator: @Composable () -> Unit = {},
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    inputFilters: ImmutableList<InputFilter> = persistentListOf(),
) {
    TextField(
        value = text,
        onValueChange = { newValue ->
            val accepted = inputFilters.all {
                // Each filter is asked to replace the whole old text with the whole new text, so
                // it judges the complete result, not only the typed part. Null means accept. all
                // stops at the first refusal and accepts when the list is empty. Example: with
                // LengthFilter(5), old "abcd" and new "abcdef", keep is 5, which is less than 6,
                // so the filter returns "abcde" and the edit is dropped, cursor move included.
                it.filter(newValue.text, 0, newValue.text.length, SpannedString(text.text), 0, text.text.length) == null
            }
            if (accepted) onTextChanged(newValue)
        },
        modifier = modifier.fillMaxWidth(),
        textStyle = AppTheme.typography.bodyStyle().primaryStyle(),
        placeholder = { Text(text = placeholder, style = AppTheme.typography.bodyStyle().copy(color = AppTheme.colors.placeholder)) },
        trailingIcon = trailingDecorator,
        maxLines = maxLines,
        interactionSource = interactionSource,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = AppTheme.colors.inputBackground,
            cursorColor = AppTheme.colors.accent,
            focusedIndicatorColor = AppTheme.colors.accent,
            unfocusedIndicatorColor = AppTheme.colors.border,
        ),
    )
}
