/*
 * Holds ready-made composable lambdas that fill the slots of CollapsingHeaderWidget with fixed
 * text, a back button and an icon. collapsingHeaderContent puts these together into a full screen:
 * one LazyListState is shared by a LazyColumn and the scroll behaviour built from it. The
 * behaviour's nested-scroll connection sits on the Scaffold, and its state goes to the header.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import theme.AppTheme

object CollapsingHeaderWidgetSingletons {

    val emptyContent = @Composable { }

    val titleSlot: @Composable ColumnScope.() -> Unit = {
        ToolbarText("Title")
    }

    val headerSlot = @Composable {
        HeaderText(finalTitle = "Header", finalSubtitle = null)
    }

    val emptyActionSlot = @Composable {
        BackButton(onClick = {})
    }

    val iconSlot = @Composable {
        ToolbarIconWidget(android.R.drawable.ic_menu_my_calendar, {})
    }

    val testItemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
        HeaderText(finalTitle = null, finalSubtitle = "This is a test item #$index")
    }

    val collapsingHeaderContent = @Composable {
        val listState = rememberLazyListState()
        // The lambda gives true while the list is scrolling or still has content below, and
        // collapsingHeaderScrollBehavior gets that value from it.
        val headerScrollBehaviorState =
            collapsingHeaderScrollBehavior {listState.isScrollInProgress || listState.canScrollForward}

        // Putting the connection on the Scaffold lets scroll events from the LazyColumn inside
        // pass through the header behaviour.
        val modifier = Modifier
            .nestedScroll(headerScrollBehaviorState.connection)
        Scaffold(
            modifier = modifier,
            topBar = {
                CollapsingHeaderWidget(
                    titleSlot = titleSlot,
                    headerSlot = headerSlot,
                    collapsingHeaderScrollState = headerScrollBehaviorState.state,
                    actionSlot = emptyActionSlot,
                    endContentSlot = iconSlot
                )
            },
            backgroundColor = AppTheme.colors.background
        ) {
            // padding(it) applies the Scaffold's inner padding, so the first rows start below the
            // top bar.
            LazyColumn(modifier = Modifier
                .padding(it)
                .fillMaxWidth(), state = listState) {
                // This builds 23 rows with indices 0 to 22, so the last row reads "This is a test
                // item #22".
                items(23, itemContent = testItemContent)
            }
        }
    }

    val subtitleTitleSlot: @Composable ColumnScope.() -> Unit = {
        ToolbarText(
            finalTitle = "Title",
            finalSubtitle = "Subtitle"
        )
    }

    val subheaderSlot = @Composable {
        HeaderText(finalTitle = "Header", finalSubtitle = "Subheader")
    }

    /**
     * It shows the same no-op back button as emptyActionSlot, but as a separate lambda object.
     */
    val emptyActionSlotSecond = @Composable {
        BackButton(onClick = {})
    }

    val emptyContentSecond = @Composable { }

    val emptyContentThird = @Composable { }

}
