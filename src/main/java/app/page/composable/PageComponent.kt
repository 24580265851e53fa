/*
 * Draws one page from a PageUiState: a full-size Scaffold with the footer components in its bottom
 * bar and a lazy list of header components followed by body components. Every component gets a
 * callback that passes on only UiEvent values, paired with the whole page state, to onUiEvent. The
 * list's components also share one quantity map, one comment text and the list's scroll state.
 */
package app.page.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.lanmevia.ralvelio.ui.composable.DismissibleEffect
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import feedback.UiEvent
import page.PageUiState
import theme.AppTheme

@Suppress("LongParameterList")
@Composable
fun PageComponent(
    uiState: PageUiState,
    onUiEvent: (UiEvent, PageUiState) -> Unit,
    modifier: Modifier = Modifier,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onDismiss: () -> Unit = {}
) {

    // The resume handler reports OnPageViewed with the uiState captured in this composition, and
    // the same uiState is given as the effect key.
    DismissibleEffect(
        key = uiState,
        onResume = { onUiEvent(UiEvent.OnPageViewed, uiState) },
        onDismissed = onDismiss,
        lifecycleOwner = owner
    )

    // The footer pads itself by the navigation bar insets so that it sits above the system
    // navigation bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        backgroundColor = AppTheme.colors.background,
        bottomBar =  {
            Footer(
                uiState = uiState,
                owner = owner,
                onUiEvent = onUiEvent,
                modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars)
            )
        },
    ) {
        // The scaffold's padding values include the bottom bar's height, so this padding keeps the
        // last list items from being hidden under the footer.
        Content(
            uiState = uiState,
            owner = owner,
            onUiEvent = onUiEvent,
            modifier = Modifier.padding(paddingValues = it)
        )
    }
}

@Composable
private fun Content(
    uiState: PageUiState,
    owner: LifecycleOwner,
    onUiEvent: (UiEvent, PageUiState) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    modifier: Modifier = Modifier,
) {
    // Both states are remembered without a key, so a new uiState does not clear the quantities or
    // comment. They are reset only when Content leaves composition.
    val itemsState = remember { mutableStateOf<Map<String, Int>>(mapOf()) }
    val textState = remember { mutableStateOf("") }

    LazyColumn(modifier = modifier, state = listState) {
        // The header items go in first, so addSecondItems renders above addFirstItems despite the
        // names.
        addSecondItems(
            uiState = uiState,
            owner = owner,
            onUiEvent = onUiEvent,
            itemsState = itemsState,
            textState = textState,
            listState = listState,
        )
        addFirstItems(
            uiState = uiState,
            owner = owner,
            onUiEvent = onUiEvent,
            itemsState = itemsState,
            textState = textState,
            listState = listState,
        )
    }
}

/**
 * Each body component is followed by a 16 dp spacer, the last one included. For example, three
 * body components give three trailing spacers.
 */
@Suppress("MagicNumber")
private fun LazyListScope.addFirstItems(
    uiState: PageUiState,
    owner: LifecycleOwner,
    onUiEvent: (UiEvent, PageUiState) -> Unit,
    itemsState: MutableState<Map<String, Int>>,
    textState: MutableState<String>,
    listState: LazyListState,
) = uiState.body.forEach {
    renderRalveLioComponent(
        uiState = it,
        lifecycleOwner = owner,
        onUiEvent = { event ->
            if (event is UiEvent) onUiEvent(event, uiState)
        },
        showRefundButton = uiState.sharedState.hasSelectedInputs,
        showDrariRel = uiState.sharedState.negativeFeedbackSubmitted,
        quantities = itemsState,
        comment = textState,
        listState = listState,
    )
    item {
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Here the 8 dp spacer comes before each header component, so the gap leads rather than trails. An
 * empty header adds no items.
 */
@Suppress("MagicNumber")
private fun LazyListScope.addSecondItems(
    uiState: PageUiState,
    owner: LifecycleOwner,
    onUiEvent: (UiEvent, PageUiState) -> Unit,
    itemsState: MutableState<Map<String, Int>>,
    textState: MutableState<String>,
    listState: LazyListState,
) = uiState.header.forEach {
    item {
        Spacer(Modifier.height(8.dp))
    }
    renderRalveLioComponent(
        uiState = it,
        lifecycleOwner = owner,
        onUiEvent = { event ->
            if (event is UiEvent) onUiEvent(event, uiState)
        },
        showRefundButton = uiState.sharedState.hasSelectedInputs,
        showDrariRel = uiState.sharedState.negativeFeedbackSubmitted,
        quantities = itemsState,
        comment = textState,
        listState = listState,
    )
}

@Suppress("MagicNumber")
@Composable
private fun Footer(
    uiState: PageUiState,
    owner: LifecycleOwner,
    onUiEvent: (UiEvent, PageUiState) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        // There is always a 16 dp gap on top, so an empty footer still takes 16 dp plus the inset
        // padding.
        Spacer(Modifier.height(16.dp))
        uiState.footer.forEach {
            // Footer components get the same two shared flags and the same event filter. They
            // receive no quantity map, comment state or list state.
            ComponentRenderer(
                it,
                owner,
                { event -> if (event is UiEvent) onUiEvent(event, uiState) },
                uiState.sharedState.hasSelectedInputs,
                uiState.sharedState.negativeFeedbackSubmitted
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
