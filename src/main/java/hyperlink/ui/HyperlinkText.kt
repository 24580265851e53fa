package hyperlink.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import app.contactinfo.ContactValue
import ui.theme.appColors

/**
 * A text composable that shows [text] with clickable parts for the given hyperlinks.
 *
 * @param text the text to be displayed
 * @param hyperlinks list of [ContactValue] objects that represent the clickable parts of the text.
 * @param onHyperlinkClicked callback that is invoked with the value of the tapped hyperlink.
 * @param modifier the [Modifier] to be applied to this layout node
 * @param overflow how visual overflow should be handled.
 * @param softWrap whether the text should break at soft line breaks.
 * @param maxLines the maximum number of lines for the text to span, wrapping if necessary.
 * If the text exceeds the given number of lines, it will be truncated according to
 * [overflow] and [softWrap].
 * @param onTextLayout callback that is executed when a new text layout is calculated. A
 * [TextLayoutResult] object that callback provides contains paragraph information, size of the
 * text, baselines and other details. The callback can be used to add additional decoration or
 * functionality to the text. For example, to draw selection around the text.
 * @param style the [TextStyle] to be applied to the text.
 * @param onLongClick callback that is invoked when the text is long pressed.
 */
@Composable
fun HyperlinkText(
    text: String,
    hyperlinks: List<ContactValue>,
    onHyperlinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    onLongClick: () -> Unit = {}
) {

    // Rebuilt on every recomposition; taps are matched against its annotation offsets.
    val annotatedText = getAnnotatedString(text, hyperlinks)
    // Holds the latest layout so the tap handler can turn a position into a character offset. It
    // stays null until the first layout, and taps before then are ignored.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val pressedModifier = attachPressEffect(
        modifier,
        hyperlinks,
        annotatedText,
        textLayoutResult,
        { link: ContactValue -> onHyperlinkClicked(link.value) },
        onLongClick
    )

    // Stores the layout before forwarding it, so the caller's onTextLayout still runs and taps see
    // the layout the text was drawn with.
    val localOnTextLayout = remember(textLayoutResult, onTextLayout) {
        { layout: TextLayoutResult ->
            textLayoutResult.value = layout
            onTextLayout(layout)
        }
    }

    BasicText(
        annotatedText,
        pressedModifier,
        style,
        localOnTextLayout,
        overflow,
        softWrap,
        maxLines
    )
}

// Styles and tags the first occurrence of each hyperlink's value in the text.
@Composable
private fun getAnnotatedString(
    text: String,
    hyperlinks: List<ContactValue>,
) = buildAnnotatedString {
        append(text)

        hyperlinks.forEach { link ->
            val start = text.indexOf(link.value)
            if (start < 0) return@forEach
            val end = start + link.value.length

            addStyle(
                style = SpanStyle(
                    color = MaterialTheme.appColors.textColors.main
                ),
                start = start,
                end = end
            )
            // The tag must match the one queried in attachPressEffect, or taps never find the
            // link.
            addStringAnnotation(
                tag = "Hyperlink",
                annotation = link.value,
                start = start,
                end = end
            )
        }
    }

private fun attachPressEffect(
    modifier: Modifier,
    hyperlinks: List<ContactValue>,
    annotatedString: AnnotatedString,
    textLayoutResult: MutableState<TextLayoutResult?>,
    onHyperlinkClick: (ContactValue) -> Unit,
    onPress: () -> Unit
) = modifier.pointerInput(annotatedString, hyperlinks) {
    // A long press anywhere calls onPress, while a tap only does something when it lands on an
    // annotated range.
    detectTapGestures(onLongPress = { onPress() }, onTap = { position ->
        textLayoutResult.value?.let { layoutResult ->
            val hyperlinkPosition = layoutResult.getOffsetForPosition(position)

            // Passing the same offset as start and end returns the annotations covering that
            // single character.
            val linkValue = annotatedString.getStringAnnotations(
                "Hyperlink",
                hyperlinkPosition,
                hyperlinkPosition
            ).firstOrNull()

            // Forward the hyperlink whose value matches the tapped annotation
            linkValue?.let {
                // Links are matched by value, so when two hyperlinks share a value the first in
                // the list receives the click.
                hyperlinks.firstOrNull {
                    it.value == linkValue.item
                }?.run {
                    onHyperlinkClick(this)
                }
            }
        }
    })
}
