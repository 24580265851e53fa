/*
 * Routes vertical nested-scroll deltas into a ProgressState around a child's scroll. onPreScroll
 * gives upward drags (negative y) to the state first. onPostScroll adds either the child's
 * consumed upward delta or the leftover downward delta. Both passes consume nothing while
 * canScroll is false and currentValue is 0.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class ScrollConnectionHolder(
    val state: ProgressState,
    val canScroll: () -> Boolean,
) {

    val connection = object : NestedScrollConnection {
        override fun onPreScroll(
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            if (!canScroll() && state.currentValue == 0f) return Offset.Zero
            // Upward drags are applied to the state before the child scrolls.
            val consumed = if (available.y > 0) Offset.Zero else {
                val value = state.currentValue
                state.currentValue += available.y
                // If the value is unchanged, nothing is consumed and the child scrolls; any change
                // claims all of available.y, even if the state took only part of it.
                if (value == state.currentValue) Offset.Zero else available.copy(x = 0f)
            }
            return consumed
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            if (!canScroll() && state.currentValue == 0f) return Offset.Zero
            // Reports only the vertical amount the state actually changed by.
            val returnedOffset = if (available.y < 0 || consumed.y < 0) {
                val value = state.currentValue
                state.currentValue += consumed.y
                Offset(0f, state.currentValue - value)
            } else if (available.y > 0) {
                val value = state.currentValue

                state.currentValue += available.y

                Offset(0f, state.currentValue - value)
            } else Offset.Zero

            return returnedOffset
        }
    }
}
