/*
 * Holds fixed composable lambdas for toolbar slots: empty content, back buttons and calendar icons
 * with no-op click handlers, and title text variants. Because each is a val on an object, every
 * lambda is created once when the object initializes, and the same instance is returned on each
 * access.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object RegularToolbarSingletons {
    /**
     * Takes no receiver and emits nothing, so any slot given it renders no content.
     */
    val emptySlot1 = @Composable {
        //NOP
    }
    val emptySlot2 = @Composable {
        //NOP
    }

    val emptySlot3 = @Composable {
        //NOP
    }

    val emptySlot4 = @Composable {
        //NOP
    }

    val emptySlot5 = @Composable {
        //NOP
    }

    val emptySlot6 = @Composable {
        //NOP
    }

    /**
     * The ColumnScope receiver means this lambda can only be invoked where a Column supplies that
     * scope.
     */
    val titleSlot7: @Composable ColumnScope.() -> Unit = {
        ToolbarText("This is a title")
    }

    /**
     * The empty lambda passed as onClick means pressing the button does nothing.
     */
    val emptyButton8 = @Composable {
        BackButton(onClick = {})
    }

    /**
     * The icon is a platform drawable id from android.R, and the click handler is a no-op.
     */
    val emptyIcon9 = @Composable {
        ToolbarIconWidget(icon = android.R.drawable.ic_menu_my_calendar, onClick = {})
    }

    val emptyButton10 = @Composable {
        BackButton(onClick = {})
    }

    val emptyIcon11 = @Composable {
        ToolbarIconWidget(icon = android.R.drawable.ic_menu_my_calendar, onClick = {})
    }

    val emptyButton12 = @Composable {
        BackButton(onClick = {})
    }

    val emptyIcon13 = @Composable {
        ToolbarIconWidget(icon = android.R.drawable.ic_menu_my_calendar, onClick = {})
    }

    /**
     * The RowScope receiver is what makes Modifier.align(Alignment.Bottom) available, placing the
     * text at the row's bottom edge.
     */
    val titleSlot14: @Composable RowScope.() -> Unit = {
        ToolbarText(title = "This is a title", modifier = Modifier.align(Alignment.Bottom))
    }

    val emptyButton15 = @Composable {
        BackButton(onClick = {})
    }

    val emptyIcon16 = @Composable {
        ToolbarIconWidget(icon = android.R.drawable.ic_menu_my_calendar, onClick = {})
    }

    val titleSubtitleSlot17: @Composable RowScope.() -> Unit = {
        ToolbarText(title = "This is a title", subtitle = "This is a subtitle", modifier = Modifier.align(Alignment.Bottom))
    }

    val emptyButton18 = @Composable {
        BackButton(onClick = {})
    }

    val emptyIcon19 = @Composable {
        ToolbarIconWidget(icon = android.R.drawable.ic_menu_my_calendar, onClick = {})
    }

    /**
     * This follows the same title and subtitle form as titleSubtitleSlot17, but with a longer
     * title string.
     */
    val longTitleSlot20: @Composable RowScope.() -> Unit = {
        ToolbarText(
            title = "This is a very long title that will be truncated",
            subtitle = "This is a subtitle", modifier = Modifier.align(Alignment.Bottom)
        )
    }

    val emptyButton21 = @Composable {
        BackButton(onClick = {})
    }

    val emptyIcon22 = @Composable {
        ToolbarIconWidget(icon = android.R.drawable.ic_menu_my_calendar, onClick = {})
    }
}
