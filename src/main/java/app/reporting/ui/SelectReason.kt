/*
 * Lays out the first reporting step: a title, a heading picked by the peer's AppType, a
 * description, then the reasons carried in the state. Spacers of 12, 16 and 24 dp separate these
 * blocks, and both texts share 16 dp side padding with start alignment. A tap on a reason goes
 * straight to onItemClick, and the given LazyListState is passed to ReasonList, so the scroll
 * position lives in the caller's state object.
 */
package app.reporting.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.reporting.ReportingState
import app.resources.ContentStringRes
import app.type.AppType
import textcomponents.Title
import ui.theme.converseColors as currentColors
import ui.theme.currentTypography

@Composable
fun SelectReason(
    uiState: ReportingState.SelectReason,
    onItemClick: (app.reporting.ReportReason) -> Unit,
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier,
) {
    Title(text = stringResource(id = ContentStringRes.selectReasonTitle))
    Spacer(modifier = Modifier.height(12.dp))
    Text(
        text = stringResource(
            id = when (uiState.peerType) {
                // This when covers both AppType values with no else, so a new AppType value stops
                // this from compiling until it has its own heading.
                AppType.Consumer -> ContentStringRes.consumerReasonHeading
                AppType.Courier -> ContentStringRes.courierReasonHeading
            },
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        textAlign = TextAlign.Start,
        style = MaterialTheme.currentTypography.title3.copy(color = MaterialTheme.currentColors.textColors.primary),
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = stringResource(id = ContentStringRes.selectReasonDescription),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        textAlign = TextAlign.Start,
        style = MaterialTheme.currentTypography.body1.copy(color = MaterialTheme.currentColors.textColors.primary),
    )
    Spacer(modifier = Modifier.height(24.dp))
    // Only the list gets the full-width modifier here; the modifier parameter of SelectReason
    // applies to the surrounding Column instead.
    ReasonList(
        items = uiState.reasons,
        onItemClick = onItemClick,
        lazyListState = lazyListState,
        modifier = Modifier.fillMaxWidth(),
    )
}
