/*
 * Shows a contact value as one clickable hyperlink whose visible text is the value itself, styled
 * as labelLarge in the given colour, with clicks passed straight to onClick.
 */
package zallenia.gif

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.contactinfo.ContactValue
import hyperlink.ui.HyperlinkText

@Composable
fun renderLinkGifAttribution(
    hyperlink: ContactValue,
    color: Color,
    onClick: (url: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    HyperlinkText(
        text = hyperlink.value,
        hyperlinks = listOf(hyperlink),
        onHyperlinkClicked = onClick,
        modifier = modifier,
        style = MaterialTheme.typography.labelLarge.copy(color = color),
    )
}
