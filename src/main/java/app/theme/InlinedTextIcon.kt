/*
 * Holds annotated text together with the InlineTextContent map that inlineIcons builds for it.
 */
package app.theme

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

data class InlinedTextIcon(
    val text: AnnotatedString,
    val content: Map<String, InlineTextContent>
)
