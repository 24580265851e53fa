/*
 * Builds a collapsing header: a toolbar on top and a fading header block below it, both driven by
 * one shared ProgressState. ToolbarHeader measures the header and writes the collapse limit into
 * the state's maxValue. The state's currentValue then sets the header's height, and its fraction
 * controls how visible the header and toolbar title are. collapsingHeaderScrollBehavior and
 * rememberToolbarState let a caller create that state once and hand it to both the scroll handling
 * and the widget; each default argument otherwise makes a separate state, and those states are not
 * linked.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import theme.AppTheme
import theme.bodyStyle
import theme.headingStyle
import theme.primaryStyle
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
public fun CollapsingHeaderWidget(
    title: @Composable RowScope.() -> Unit,
    header: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    state: ProgressState = rememberToolbarState(),
    startSlot: @Composable () -> Unit = { },
    endSlot: @Composable () -> Unit = { },
) {

    // 8dp in pixels serves both as the title's slide distance and as the scroll distance over
    // which the toolbar background becomes opaque.
    val paddingPx: Float = LocalDensity.current.run { 8.dp.toPx() }

    Column(
        modifier = modifier,
    ) {

        RegularToolbar(
            toolbarText = {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .graphicsLayer {
                            // At fraction 0 the title is invisible and sits 8dp lower; at fraction
                            // 1 it is fully opaque and back in place, so it rises while fading in.
                            alpha = state.fraction
                            translationY = paddingPx * (1 - state.fraction)
                        },
                ) {
                    title()
                }
            },
            navigationIcon = startSlot,
            actions = endSlot,
            backgroundColor = AppTheme.colors.background,
            elevation = { 4.dp * state.fraction },
            backgroundAlpha = {
                min(-state.currentValue / paddingPx, 1f)
            },
            modifier = Modifier.zIndex(1f)
        )
        // Sits below the toolbar, whose zIndex of 1 draws it above this header as the header moves
        // up under it.
        ToolbarHeader(state) {
            header()
        }
    }
}

@Composable
public fun HeaderText(
    text: String?,
    overline: String?,
    modifier: Modifier = Modifier,
    centered: Boolean = true
) {
    // The centered flag sets only the line limits: one ellipsized line when true, and unlimited
    // clipped lines when false.
    val maxLines: Int = if (centered) 1 else Int.MAX_VALUE
    val overflow: TextOverflow = if (centered) TextOverflow.Ellipsis else TextOverflow.Clip

    Column(modifier = modifier) {

        overline?.run {
            Text(
                text = AnnotatedString(uppercase()),
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                overflow = overflow,
                maxLines = maxLines,
                style = AppTheme.typography.bodyStyle().primaryStyle()
            )
        }
        text?.run {
            // The top gap shrinks to 4dp when an overline sits directly above, and stays at 8dp
            // when the heading is alone.
            Text(
                text = this,
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = if (overline != null) 4.dp else 8.dp,
                        end = 16.dp
                    ),
                overflow = overflow,
                maxLines = maxLines,
                style = AppTheme.typography.headingStyle().primaryStyle()
            )
        }

    }
}

@Composable
public fun ToolbarHeader(
    state: ProgressState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {

    val paddingPx = LocalDensity.current.run { 8.dp.toPx().roundToInt() }

    Layout(
        content = {
            Box(
                modifier = Modifier
                    .layoutId("title")
                    .graphicsLayer { alpha = 1 - state.fraction }
            ) {
                content()
            }
        },
        modifier = modifier
    ) { measurables, constraints ->
        val titlePlaceable = measurables.first { it.layoutId == "title" }.measure(constraints)

        /*Toolbar offset*/
        val titleHeight = titlePlaceable.height
        // maxValue is the negative collapse limit: a 100px title with 16px padding gives -116.
        val toolbarHeight = -titleHeight.toFloat() - paddingPx
        // The state is written only when the measured height changes, so repeated measure passes
        // leave it alone.
        if (state.maxValue != toolbarHeight) {
            state.maxValue = toolbarHeight
        }

        // Height shrinks as currentValue goes negative: 100 + (-58) + 16 = 58, and it reaches 0 at
        // maxValue.
        val layoutHeight = titleHeight + state.currentValue.roundToInt() + paddingPx
        layout(constraints.maxWidth, layoutHeight) {
            // Placing the title at the bottom minus the padding makes it slide up under the
            // toolbar: with a height of 58 it lands at y = -42.
            titlePlaceable.place(0, layoutHeight - titlePlaceable.height - paddingPx)
        }
    }
}

@Composable
public fun collapsingHeaderScrollBehavior(
    state: ProgressState = rememberToolbarState(),
    canScroll: () -> Boolean
): ScrollConnectionHolder {
    // The returned holder only acts on the header if it gets the same state object that is passed
    // to CollapsingHeaderWidget.
    return ScrollConnectionHolder(state, canScroll)
}

@Composable
public fun rememberToolbarState(
    maxValue: Float = -Float.MAX_VALUE,
    currentValue: Float = 0f,
): ProgressState = rememberSaveable(saver = ProgressState.saver) {
    ProgressState(
        maxValue, currentValue
    )
}
