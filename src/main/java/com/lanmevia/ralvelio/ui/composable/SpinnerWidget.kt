/*
 * Draws an indeterminate spinner as a single round-capped arc on a Canvas, driven by four
 * animations that share one infinite transition. The arc starts at the top (-90°). Its position is
 * the sum of a 60° step rotation, a continuous spin and the tail offset. The start and end
 * keyframes move the head and tail apart and together, so the arc grows and shrinks, and its sweep
 * never drops below 60°.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.LinearEasing
import kotlin.math.abs
import kotlin.math.max
import theme.AppTheme
import theme.toSpacing

@Composable
public fun SpinnerWidget(
    modifier: Modifier = Modifier,
    size: Dp = 9f.toSpacing(),
    color: Color = AppTheme.colors.spinner,
) {
    val density = LocalDensity.current
    // A 132 px spinner gives a 12 px stroke from size / 11, but the width never goes below 6 dp.
    val stroke = Stroke(
        width = with(density) {
            (size.toPx() / 11f).coerceAtLeast(Dp(6f).toPx())
        },
        cap = StrokeCap.Round
    )

    val infiniteTransition = rememberInfiniteTransition()

    // Int values are truncated, so this holds each of 0..5 for 2000 ms, in step with the 2000 ms
    // cycles below. Times 60 this gives 60° jumps, and 6 × 60 wraps to 0 through % 360.
    val basicRotation by infiniteTransition.animateValue(
        initialValue = 0,
        targetValue = 6,
        typeConverter = Int.Companion.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 12_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
    )

    // Continuous 540° turn every 2000 ms, added on top of the current step.
    val curRotate by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 540f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
    )

    val bgShortSweepAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 300f,
        animationSpec = infiniteRepeatable(
            animation = keyframes(SpinnerStartKeyframes.instance),
            repeatMode = RepeatMode.Restart
        ),
    )

    // At 1400 ms into a cycle the head is 300 and the tail 0, giving a 300° sweep. At 2000 ms, 300
    // and 240 give 60°. At 0 ms both are 0, so the 60° floor keeps the arc visible.
    val bgShortOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 300f,
        animationSpec = infiniteRepeatable(
            animation = keyframes(SpinnerEndKeyframes.instance),
            repeatMode = RepeatMode.Restart
        ),
    )

    // progressSemantics with no arguments reports indeterminate progress to accessibility.
    // size(size) asks for a square, and the arc reads only the width.
    Canvas(
        modifier = modifier
            .progressSemantics()
            .size(size),
        onDraw = {
            val bgStartAngle = -90f + (basicRotation * 60f) % 360f + curRotate

            // Keep the whole stroke inside the canvas bounds.
            val insets = stroke.width / 2f
            val arcDimension = this.size.width - 2f * insets

            drawArc(
                color = color,
                startAngle = bgStartAngle + bgShortOffset,
                sweepAngle = max(abs(bgShortSweepAngle - bgShortOffset), 60f),
                useCenter = false,
                topLeft = Offset(insets, insets),
                size = Size(arcDimension, arcDimension),
                style = stroke,
            )
        }
    )
}
