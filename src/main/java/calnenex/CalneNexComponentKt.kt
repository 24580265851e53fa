/*
 * Draws one order row in Compose: a full-width clickable column holding a square thumbnail, then
 * the venue name, date/time and price, an optional trailing icon and a divider. A click first
 * reports the row's input key (when present) as an input change tied to the order id, then
 * forwards the state's click event. The thumbnail picks how it renders from the media asset's
 * subtype. The LazyListScope extension puts the whole row into a list as one item.
 */
@file:Suppress("DEPRECATION_ERROR")

package calnenex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmevia.ralvelio.ui.composable.BlurHashAsyncImage
import com.lanmevia.ralvelio.ui.composable.BlurHashData
import com.lanmevia.ralvelio.ui.composable.SectionDivider
import icons.IconDrawables
import images.ImageDrawables
import input.InputData
import app.asset.ParcelableMediaAsset
import theme.AppTheme
import theme.emphasisStyle
import theme.footnoteStyle
import theme.primaryStyle
import theme.secondaryStyle
import theme.tinyTextStyle
import feedback.UiEvent
import app.orderinfo.CalneNexUiState

@Composable
fun CalneNexComponent(uiState: CalneNexUiState, onUiEvent: (UiEvent) -> Unit, modifier: Modifier = Modifier) {
    // Read once, so the enabled flag and the click handler see the same value, and the handler can
    // smart-cast it to non-null.
    val clickEvent = uiState.clickEvent
    Column(
        modifier
            .fillMaxWidth()
            .composed {
                // Wrapped in composed because remember and rememberRipple must run in a composable
                // context, which a plain modifier chain does not give.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(color = AppTheme.colors.primary),
                    enabled = clickEvent != null,
                    role = Role.Button,
                ) {
                    // The row is already disabled when there is no click event; this check also
                    // narrows the type so a non-null UiEvent reaches onUiEvent.
                    if (clickEvent != null) {
                        // The input key is reported together with the order id before the click event itself
                        uiState.inputKey?.let { onUiEvent(UiEvent.OnInputChanged(it, InputData.Id(uiState.id))) }
                        onUiEvent(clickEvent)
                    }
                }
            },
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OrderImage(uiState.image, Modifier.padding(16.dp))
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the text column all the width the icon does not use, so the
                    // trailing icon stays at the right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        Spacer(Modifier.height(16.dp))
                        Text(
                            uiState.venueName,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = AppTheme.typography.footnoteStyle().emphasisStyle().primaryStyle(),
                        )
                        Spacer(Modifier.height(2.dp))
                        // With maxLines 1 and no overflow set, long date or price text is clipped,
                        // not ellipsized like the venue name.
                        Text(uiState.dateTime, maxLines = 1, style = AppTheme.typography.tinyTextStyle().primaryStyle())
                        Spacer(Modifier.height(2.dp))
                        Text(uiState.price, maxLines = 1, style = AppTheme.typography.tinyTextStyle().secondaryStyle())
                        Spacer(Modifier.height(16.dp))
                    }
                    if (uiState.hasTrailingIcon) {
                        Icon(
                            painterResource(IconDrawables.trailingIcon),
                            null,
                            Modifier.padding(horizontal = 16.dp),
                            tint = AppTheme.colors.icon,
                        )
                    }
                }
                // Inside the inner column, so the divider starts after the thumbnail, not under
                // it.
                SectionDivider(horizontalPadding = 0.dp)
            }
        }
    }
}

@Composable
private fun OrderImage(image: ParcelableMediaAsset, modifier: Modifier = Modifier) {
    // A 56dp square with 8dp rounded corners; the clip also trims whichever image is drawn inside.
    Box(
        modifier
            .size(56.dp)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp)),
    ) {
        // Async assets load from their URL, Unknown assets show their own fallback resource, and
        // any other subtype shows the generic order placeholder.
        when (image) {
            is ParcelableMediaAsset.Async -> {
                AsyncOrderImage(image)
            }

            is ParcelableMediaAsset.Unknown -> {
                UnknownOrderImage(image.fallback)
            }

            else -> {
                UnknownOrderImage(ImageDrawables.orderPlaceholder)
            }
        }
    }
}

@Composable
private fun UnknownOrderImage(fallback: Int) {
    // The fallback Int is passed as Coil request data, which Coil loads as a drawable resource id,
    // with a crossfade once it is ready.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(fallback)
            .crossfade(true)
            .build(),
        contentDescription = "",
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun AsyncOrderImage(image: ParcelableMediaAsset.Async) {
    // With no blurhash the data argument is null; the fallback resource serves as the placeholder
    // while the URL loads.
    BlurHashAsyncImage(
        url = image.url,
        data = image.blurhash?.let { BlurHashData(it, 1.5) },
        contentDescription = image.alternativeText,
        placeholder = painterResource(image.fallback),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Adds exactly one lazy item with no key, so its identity in the list depends only on its
 * position.
 */
fun LazyListScope.calneNexComponent(
    uiState: CalneNexUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    item {
        CalneNexComponent(
            uiState,
            onUiEvent,
            modifier,
        )
    }
}
