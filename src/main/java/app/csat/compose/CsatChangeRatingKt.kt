/*
 * Renders a form for changing a satisfaction rating and leaving written feedback, with the chosen
 * rating shown in a header row and a text field below it. CsatChangeRating keeps the field value
 * and a focus flag in remembered state. On each recomposition it derives length checks from the
 * trimmed text, and those checks drive the error colouring, the character counter and whether
 * submit is enabled. The submit button only appears while the field has focus. Rating changes and
 * submission are passed back to the caller through callbacks.
 */
package app.csat.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.rating.Rating2
import app.rating.getDescriptionRes
import app.rating.getIconRes
import com.lanmevia.ralvelio.ui.composable.InlineNotificationWidget
import com.lanmevia.ralvelio.ui.composable.Severity
import button.PrimaryButton
import strings.ContentStringRes
import lottie.OneTimeLottieAnimation
import ui.converse.textfield.ConverseOutlinedTextField
import ui.theme.currentTypography
import ui.theme.getColors

/**
 * Uses text-button colours so that only the label, in the secondary text colour, stands out; the
 * label content comes from CsatComposables.buttonLabel.
 */
@Composable
private fun ChangeRatingButton(onClick: () -> Unit) {
    Button(
        modifier = Modifier,
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.getColors().textColors.secondary
        ),
        content = CsatComposables.buttonLabel
    )
}

/**
 * Counts the trimmed text, so "  hello  " shows 5/200. The colour follows showError, which the
 * caller passes as isError, so an external hasError also turns the counter red.
 */
@Composable
private fun CharacterCounter(
    feedback: TextFieldValue,
    showError: Boolean,
) {
    Row {
        Spacer(
            modifier = Modifier.weight(1f)
        )
        Text(
            text = "${feedback.text.trim().length}/200",
            style = MaterialTheme.currentTypography.bodySmall.copy(
                color = if (showError)
                    MaterialTheme.getColors().textColors.error
                else
                    MaterialTheme.getColors().textColors.secondary
            )
        )
    }
}

@Composable
fun CsatChangeRating(
    hasError: Boolean,
    ratingType: Rating2,
    feedback: String,
    onSubmitClick: (feedback: String) -> Unit,
    onChangeRatingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because remember has no key, the feedback argument only seeds the field on first
    // composition; later different values are ignored while this stays composed. This local also
    // shadows the parameter.
    var feedback by remember { mutableStateOf(TextFieldValue(feedback)) }
    // True while the text field or a child of it has focus; it gates both the submit button and
    // the spacing under the inline error.
    var showInlineError by remember { mutableStateOf(false) }
    // Trimmed feedback must be between 5 and 200 characters to be submitted
    val isValueLengthExceeded = feedback.text.trim().length > 200
    val isEmpty = feedback.text.trim().isEmpty()
    // An over-length value and an error reported by the caller share the same error styling; a
    // too-short value does not count as an error.
    val isError = isValueLengthExceeded || hasError
    val minLength = feedback.text.trim().length >= 5
    val focusManager = LocalFocusManager.current

    // For example, 4 trimmed characters or 201 leave submit disabled, while 5 to 200 enable it.
    val isEnabled = !isEmpty && !isValueLengthExceeded && minLength
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.getColors().surface.primary),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
        ) {
            RatingInfo(ratingType, onChangeRatingClick)

            ConverseOutlinedTextField(
                placeholderText = stringResource(ContentStringRes.feedbackLabel),
                textFieldValue = feedback,
                onValueChange = {
                    feedback = it
                },
                onClearClick = {
                    feedback = TextFieldValue()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        showInlineError = it.isFocused || it.hasFocus
                    },
                maxLines = 5,
                isError = isError
            )

            Spacer(modifier = Modifier.height(4.dp))

            CharacterCounter(feedback, isError)

            Spacer(modifier = Modifier.height(4.dp))

            // Shown whenever the caller reports an error, whether or not the field has focus.
            if (hasError) {
                CsatInlineError(showInlineError)
            }

            // Because the button only shows while the field is focused, tapping elsewhere hides
            // submit with an animation.
            AnimatedVisibility(
                visible = showInlineError
            ) {
                PrimaryButton(
                    text = stringResource(ContentStringRes.submitLabel),
                    enabled = isEnabled,
                    onClick = {
                        focusManager.clearFocus()
                        onSubmitClick(feedback.text.trim())
                    }
                )
            }
        }

    }

}

/**
 * Shows the empty-field state, in which submit is hidden until focus and stays disabled.
 */
@Preview
@Composable
internal fun CsatChangeRatingPreview() {
    CsatChangeRating(
        hasError = false,
        ratingType = Rating2.AWESOME,
        feedback = "",
        onSubmitClick = {},
        onChangeRatingClick = {},
    )
}

@Composable
private fun CsatInlineError(showInlineError: Boolean) {
    InlineNotificationWidget(actions = {},
        variant = Severity.ERROR,
        title = stringResource(ContentStringRes.inlineErrorTitle),
        message = stringResource(ContentStringRes.inlineErrorMessage),
    )

    // The 8dp gap is only added while the submit button is visible beneath the notification.
    if(showInlineError) {
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun RatingInfo(
    rating: Rating2,
    onChangeRatingClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(ContentStringRes.ratingTitle),
            style = MaterialTheme.currentTypography.titleSmall.copy(
                color = MaterialTheme.getColors().textColors.primary
            )
        )
        Spacer(modifier = Modifier.width(16.dp))

        OneTimeLottieAnimation(
            iconRes = rating.getIconRes(),
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            modifier = Modifier,
            text = stringResource(rating.getDescriptionRes()),
            style = MaterialTheme.currentTypography.titleSmall.copy(
                color = MaterialTheme.getColors().textColors.tertiary
            )
        )

        // The weighted spacer pushes the change button to the row end, while its 16dp minimum
        // keeps a gap after a long description.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .defaultMinSize(minWidth = 16.dp)
        )

        ChangeRatingButton(
            onClick = onChangeRatingClick,
        )
    }
}
