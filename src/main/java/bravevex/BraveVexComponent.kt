/*
 * Renders a clickable row with a one-line label on the left and five overlapping circular icons on
 * the right, followed by a padded divider. It exposes this both as a composable and as a single
 * lazy-list item. Tapping the row forwards the state's click event to the caller's handler. The
 * component keeps no state of its own beyond the remembered interaction source. Icon resources,
 * border colors and stacking come from the smileyInfos list: each icon's index sets its horizontal
 * shift and its priority sets its draw order.
 */
@file:Suppress("DEPRECATION_ERROR")

package bravevex

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import feedback.UiEvent
import app.csat3.BraveVexUiState
import com.lanmevia.ralvelio.ui.composable.WoltDivider
import resids.ColorIds
import theme.AppTheme as WoltTheme
import theme.emphasisStyle
import theme.footnoteStyle

@Composable
fun BraveVexComponent(
    uiState: BraveVexUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .widthIn(min = 200.dp)
    ) {
        // The whole row, label and icons alike, is one button target; the interaction source is
        // remembered so press state survives recomposition.
        Row(
            Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(),
                    role = Role.Button,
                    onClick = {
                        onUiEvent(uiState.clickEvent)
                    }
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the label whatever width the spacer and icon box leave, so long text
            // is cut with an ellipsis instead of pushing the icons off.
            Text(
                text = uiState.text,
                Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = WoltTheme.typography.footnoteStyle().emphasisStyle().copy(color = WoltTheme.colors.contentDefault.copy(0.8f))
            )
            // Offsets move the icons left without changing the box's measured 24dp width, so the
            // icon at index 4 sits at -64dp, over this spacer; 72dp leaves an 8dp gap to the
            // label.
            Spacer(modifier = Modifier.width(72.dp))
            Box {
                // Icons overlap to the left; the priority decides which one is drawn on top.
                smileyInfos.forEachIndexed { index, smileyInfo ->
                    SmileyIcon(
                        resource = smileyInfo.resource,
                        borderColor = smileyInfo.borderColor,
                        modifier = Modifier
                            .offset((index * -16).dp)
                            .zIndex(smileyInfo.priority)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        WoltDivider(modifier = Modifier.padding(horizontal = 8.dp), startIndent = 0.dp)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun SmileyIcon(
    resource: Int,
    borderColor: Color,
    modifier: Modifier = Modifier
) {
    // contentDescription is null, so accessibility services treat each icon as decorative; the
    // border is drawn as a 0.8dp circle within the 24dp bounds.
    Image(
        painter = painterResource(resource),
        contentDescription = null,
        modifier = modifier
            .size(24.dp)
            .border(0.8.dp, borderColor, shape = CircleShape)
    )
}

/**
 * This is a getter, so a fresh list is built on every read; priority falls as the index rises, so
 * index 0, the rightmost icon, is drawn over all the others.
 */
private val smileyInfos: List<SmileyInfo>
    get() = listOf(
        SmileyInfo(
            resource = ColorIds.thirdId,
            borderColor = Color(0xFFFEA90D),
            priority = 5f
        ),
        SmileyInfo(
            resource = ColorIds.secondId,
            borderColor = Color(0xFFFEC864),
            priority = 4f
        ),
        SmileyInfo(
            resource = ColorIds.fifthId,
            borderColor = Color(0xFFFFD68B),
            priority = 3f
        ),
        SmileyInfo(
            resource = ColorIds.fourthId,
            borderColor = Color(0xFFFFE0A8),
            priority = 2f
        ),
        SmileyInfo(
            resource = ColorIds.firstId,
            borderColor = Color(0xFFFFEAC5),
            priority = 1f
        ),
    )

/**
 * Wraps the component in exactly one lazy-list item, passing the modifier to the component rather
 * than to the item.
 */
public fun LazyListScope.braveVexComponent(
    uiState: BraveVexUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    item {
        BraveVexComponent(
            uiState = uiState,
            onUiEvent = onUiEvent,
            modifier = modifier
        )
    }
}
