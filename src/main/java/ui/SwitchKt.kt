/*
 * Draws a custom toggle switch: a pill-shaped track whose color follows the checked state, and a
 * circular thumb that slides across it. Switch handles input through toggleable and animates the
 * thumb's x offset. It passes that animated State to SwitchImpl, which paints the track on a
 * Canvas and places the thumb. drawSwitchTrack renders the track as one thick round-capped line.
 */
package ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import ui.theme.appColors

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val density = LocalDensity.current
    // Thumb travel is the track width minus the thumb size (64dp − 32dp), so in the checked state
    // the thumb sits flush with the right edge; at density 2 this is 64px.
    val thumbOffsetDestination = with(density) { 32.dp.toPx() }
    // Passing the State object on, rather than its value, lets the offset lambda read it during
    // layout, so each animation frame needs no recomposition.
    val thumbOffset =
        animateFloatAsState(
            targetValue = if (checked) thumbOffsetDestination else 0f,
            animationSpec = tween(durationMillis = 100),
            label = ""
        )
    // Remembered so the same source survives recompositions.
    val interactionSource = remember {
            MutableInteractionSource()
        }

    // The switch keeps no state of its own. A tap calls onCheckedChange with !checked, and the
    // caller must pass the new value back as checked.
    Box(
        modifier = modifier
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onCheckedChange
            )
            .wrapContentSize(Alignment.Center)
            .size(width = 64.dp, height = 32.dp)
    ) {
        SwitchImpl(checked, thumbOffset)
    }
}

@Composable
private fun BoxScope.SwitchImpl(
    checked: Boolean,
    thumbOffset: State<Float>
) {
    val trackColor =
        if (checked) MaterialTheme.appColors.switch.checked else MaterialTheme.appColors.switch.unchecked
    // These repeat the 64×32dp size set in Switch, so change both places together.
    val trackWidth = 64.dp
    val trackHeight = 32.dp
    Canvas(
        Modifier
            .align(Alignment.Center)
            .fillMaxSize(),
        onDraw = {
            drawSwitchTrack(
                trackColor = trackColor,
                trackWidth = trackWidth.toPx(),
                trackStrokeWidth = trackHeight.toPx()
            )
        }
    )
    // The thumb is a 32dp square padded by 2dp, giving a 28dp circle with a 2dp margin of track
    // around it.
    Spacer(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .offset { IntOffset(x = thumbOffset.value.roundToInt(), y = 0) }
            .size(trackHeight)
            .padding(2.dp)
            .background(
                color = MaterialTheme.appColors.switch.background,
                shape = CircleShape
            )
    )
}

// A line with round caps, inset by half the stroke so the caps stay inside the track width.
private fun DrawScope.drawSwitchTrack(
    trackColor: Color,
    trackWidth: Float,
    trackStrokeWidth: Float
) {
    // For a 32dp stroke the radius is 16dp, so the line runs from 16dp to 48dp and its caps reach
    // 0dp and 64dp.
    val strokeRadius = trackStrokeWidth / 2
    drawLine(
        color = trackColor,
        start = Offset(strokeRadius, center.y),
        end = Offset(trackWidth - strokeRadius, center.y),
        strokeWidth = trackStrokeWidth,
        cap = StrokeCap.Round
    )
}
