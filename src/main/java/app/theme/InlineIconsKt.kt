/*
 * Builds inline icons into an annotated string one request at a time, merging each request's
 * content map under ids such as inlinedIcon0.
 */
package app.theme

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString
import kotlinx.collections.immutable.ImmutableList

fun AnnotatedString.inlineIcons(requests: ImmutableList<InlineIconSpec>): InlinedTextIcon {
    val content = LinkedHashMap<String, InlineTextContent>()
    var text = this
    // Each call receives the text returned by the previous one, so request order matters. An empty
    // list returns the receiver unchanged with empty content.
    requests.forEachIndexed { index, request ->
        val inlined = createInlinedIcon(text, request, "inlinedIcon$index")
        text = inlined.text
        content.putAll(inlined.content)
    }
    return InlinedTextIcon(text, content)
}

private fun createInlinedIcon(text: AnnotatedString, spec: InlineIconSpec?, iconId: String): InlinedTextIcon {
    // No icon content can be built for a spec, so every request fails here.
    throw NullPointerException()
}
