/*
 * Renders a language picker as one scrolling lazy list made of a header with a minimize button and
 * title, an optional high-load notice, one clickable row per language, and trailing space.
 * LanguageSelectorContent only reads isHighLoad and items from LanguageSelectorState. It passes
 * row clicks and the minimize click back out through callbacks, so a changed selection shows only
 * once the caller supplies a new state. The only state held here is each row's remembered
 * interaction source.
 */
@file:Suppress("DEPRECATION_ERROR")

package languageselector.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanmevia.ralvelio.ui.composable.InlineNotificationWidget
import com.lanmevia.ralvelio.ui.composable.Severity
import button.CircularButton
import textcomponents.Description
import textcomponents.Title
import ui.Divider
import ui.theme.getColors
import languageselector.LanguageSelectorState
import languageselector.LanguageUiModel
import com.jaltanor.converse.R

@Composable
private fun HighLoadIndicator(modifier: Modifier = Modifier) {
    // The empty actions lambda gives the notice no buttons. The 16dp padding is appended to
    // whatever modifier the caller passes, so it always applies.
    InlineNotificationWidget(actions = {},
        variant = Severity.INFO,
        title = stringResource(R.string.high_load_title),
        message = stringResource(R.string.high_load_description),
        modifier = modifier.padding(16.dp),
    )
}

@Composable
private fun LanguageItem(
    item: LanguageUiModel,
    onClick: (LanguageUiModel) -> Unit
) {
    // Remembering the source keeps the same press and ripple state for this row across
    // recompositions instead of creating a fresh one each time.
    val interactionSource = remember { MutableInteractionSource() }
    // The whole Column is the click target, and it passes this row's own model to the callback so
    // the caller knows which language was tapped.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
                onClick = { onClick(item) }
            )
    ) {
        // Tagging by display name lets tests find a row by its language name, but two entries with
        // the same name would share a tag.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(item.name),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LanguageText(item)

            // Only rows whose model has isSelected set get the checkmark. SpaceBetween pushes it
            // to the far end of the row.
            if (item.isSelected) {
                Icon(
                    painter = painterResource(R.drawable.ic_checkmark),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(24.dp),
                    tint = MaterialTheme.getColors().textColors.primary
                )
            }
        }
    }
    // The Divider sits outside the Column but inside the same list item, so it is not clickable
    // and every row, including the last, is followed by one.
    Divider()
}

@Composable
private fun LanguageSelectorHeader(onClose: () -> Unit) {
    // The "language_selector" tag sits on the header, the first list item, so tests can use it to
    // detect the picker.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .testTag("language_selector"),
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        CircularButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            icon = R.drawable.ic_minimize,
            onClick = onClose,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Title(
            text = stringResource(R.string.language_selector_title),
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun LanguageText(item: LanguageUiModel) {
    Row {
        Description(text = item.flag)
        Description(text = item.name)
    }
}

@Composable
fun LanguageSelectorContent(
    state: LanguageSelectorState,
    onMinimizeClick: () -> Unit,
    onLanguageSelected: (LanguageUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header is an ordinary list item, so it scrolls away with the languages rather than
        // staying pinned.
        item {
            LanguageSelectorHeader(
                onClose = onMinimizeClick,
            )
        }

        if (state.isHighLoad) {
            item {
                HighLoadIndicator()
            }
        }

        // No key is given, so rows are tracked by position. An empty list still shows the header,
        // the optional notice and the bottom spacing.
        items(state.items) { language ->
            LanguageItem(
                item = language,
                onClick = onLanguageSelected,
            )
        }

        // These two separate 16dp spacer items together leave 32dp below the last divider.
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }

        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Preview
@Composable
private fun PreviewLanguageSelectorContent() {
    // A single selected language with high load switched on makes the preview show both the
    // checkmark and the notice.
    val previewLanguages = listOf(
        LanguageUiModel(
            isSelected = true,
            isoCode = "FI",
            name = "Finnish",
            flag = "\uD83C\uDDEB\uD83C\uDDEE"
        )
    )

    LanguageSelectorContent(
        state = LanguageSelectorState(
            isHighLoad = true,
            items = previewLanguages
        ),
        onLanguageSelected = {},
        onMinimizeClick = { }
    )
}
