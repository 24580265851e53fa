/*
 * Renders markdown as one Text with clickable, accessible links. MarkdownText caches the parsed
 * AnnotatedString and inline icon content, then hands both to renderMarkdownText. That function
 * collects the "MarkdownUrlTag" annotations and attaches a tap detector and semantics actions only
 * when at least one exists. Taps rely on the layout result that onTextLayout stores in shared
 * state. Both taps and accessibility actions end in openUrlInRange, which sends the first matching
 * URL through OnClickUri.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.InlineIconSpec
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.theme.InlinedTextIcon
import app.theme.inlineIcons
import app.theme.parseMarkdown
import app.theme.applyIf

/**
 * Renders markdown-flavoured text as a single [Text] composable.
 *
 * URL taps are dispatched through [onClickUrl] before falling back to the
 * current [UriHandler].
 */
@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    linkColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    iconOptions: ImmutableList<InlineIconSpec> = persistentListOf(),
    onClickUrl: ((String) -> Boolean)? = null
) {
    // The parse is cached per text, linkColor and iconOptions, so recomposition does not reparse
    // the markdown.
    val parsedMarkdown = getRenderState(remember(text, linkColor, iconOptions) {
        // Nothing writes to this state after creation, so a new parse result appears only when
        // remember rebuilds it for changed keys.
        mutableStateOf(text.parseMarkdown(linkColor).inlineIcons(iconOptions))
    })

    renderMarkdownText(
        text = parsedMarkdown.text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
        inlineContent = parsedMarkdown.content,
        onClickUrl = onClickUrl
    )
}

@Composable
private fun renderMarkdownText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onClickUrl: ((String) -> Boolean)? = null
) {
    // OnClickUri is a data class, so it compares equal while the callback and handler stay the
    // same; the tap detector below restarts only when that or the text changes.
    val openUrl = OnClickUri(
        onClickUrl = onClickUrl,
        delegate = LocalUriHandler.current
    )
    // Remembered without keys, so it holds the latest layout across recompositions; it stays null
    // until the first layout, and taps before then are ignored.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Every URL annotation in the whole text; this list decides whether the modifiers are applied
    // and which kind of accessibility action is exposed.
    val clickableArea = text.getStringAnnotations("MarkdownUrlTag", 0, text.length)
    val clickableModifier = Modifier.pointerInput(openUrl, text) {
        // The tap handler reads the layout state at tap time, so newer layouts are used without
        // restarting the detector.
        detectTapGestures(
            onTap = { pos ->
                // Map the tap position to a character offset and open the link found there.
                val offset = getLayoutResult(textLayoutResult)
                    ?.getOffsetForPosition(pos)
                    ?: return@detectTapGestures
                openUrlInRange(text, openUrl, offset, offset)
            }
        )
    }
    val a11yModifier = Modifier.semantics(mergeDescendants = false) {
        // With exactly one link, that link becomes the node's click action; the whole-text default
        // range in openUrlInRange then finds that same link.
        if (clickableArea.size == 1) {
            val link = clickableArea.first()
            onClick(text.subSequence(link.start, link.end).toString()) {
                openUrlInRange(text, openUrl)
                true
            }
        } else {
            // Otherwise each link gets its own action labelled with its text, for example three
            // links give three actions, each limited to its own start and end.
            customActions = clickableArea.map { range ->
                CustomAccessibilityAction(
                    label = text.subSequence(range.start, range.end).toString(),
                    action = {
                        openUrlInRange(
                            text = text,
                            openUrl = openUrl,
                            startRange = range.start,
                            endRange = range.end
                        )
                        true
                    }
                )
            }
        }
    }
    // Holds the condition given to applyIf for both the tap and semantics modifiers.
    val hasInteractiveArea = clickableArea.isNotEmpty()

    // onTextLayout stores each new layout so that tap positions map to offsets in the text as
    // currently laid out.
    Text(
        text = text,
        modifier = modifier
            .applyIf(hasInteractiveArea) { clickableModifier }
            .applyIf(hasInteractiveArea) { a11yModifier },
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = { setLayoutResult(textLayoutResult, it) },
        style = style
    )
}

private fun getLayoutResult(state: MutableState<TextLayoutResult?>): TextLayoutResult? {
    return state.value
}

/**
 * Reads the cached parse result, whose text and content feed the render call.
 */
private fun getRenderState(state: MutableState<InlinedTextIcon>): InlinedTextIcon {
    return state.value
}

private fun setLayoutResult(state: MutableState<TextLayoutResult?>, result: TextLayoutResult?) {
    state.value = result
}

/**
 * Taps pass a zero-width range at the tapped offset; an offset of 5 matches a link spanning 3 to
 * 8, while an offset of 8 does not.
 */
private fun openUrlInRange(
    text: AnnotatedString,
    openUrl: UriHandler,
    startRange: Int = 0,
    endRange: Int = text.length
) {
    // If the range overlaps more than one link, only the first returned annotation is opened; if
    // it overlaps none, nothing happens.
    text
        .getStringAnnotations("MarkdownUrlTag", startRange, endRange)
        .firstOrNull()
        ?.item
        ?.also { url -> openUrl.openUri(url) }
}
