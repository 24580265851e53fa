/*
 * Drives a circular chat bubble whose tilt and size animate whenever its MessageState changes.
 * AnimatedContent asks rotationAnimation and scaleAnimation for a State<Float> based on the
 * previous and current state, then applies both to the bubble's modifier chain. Each helper keeps
 * a remembered Animatable and starts it from a LaunchedEffect keyed on the new state. Because
 * every `when` branch is its own call site, a change of branch gets fresh remembered slots, so the
 * new Animatable begins at its own start value.
 */
package chat.bubble.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.rotation.MessageState
import app.rotation.MessageState.DefaultState
import app.rotation.MessageState.NewMessagesState
import app.rotation.MessageState.Rotation
import androidx.compose.material.MaterialTheme
import ui.animation.Easings
import ui.theme.getColors

@Composable
internal fun AnimatedContent(
    previousState: MessageState,
    state: MessageState,
    content: @Composable ConstraintLayoutScope.() -> Unit,
) {
    // Reading through `by` subscribes this composable to the animated value, so each animation
    // frame recomposes the bubble.
    val rotation by rotationAnimation(previousState, state)
    val scale by scaleAnimation(previousState, state)
    // Scale goes into graphicsLayer, which resizes only the drawing, not the layout. The bubble
    // keeps its 72.dp footprint while it grows to 1.2x.
    val scaleModifier = Modifier.graphicsLayer {
        scaleX = scale
        scaleY = scale
    }
    // The rotation is applied after the circular clip, so it turns whatever is drawn after it,
    // including the background and the children.
    val backgroundModifier = scaleModifier.size(72.dp)
        .shadow(4.dp, CircleShape)
        .clip(CircleShape)
        .rotate(rotation)
        .background(MaterialTheme.getColors().chatBubble.background)
    ConstraintLayout(modifier = backgroundModifier) {
        content()
    }
}

/**
 * The first matching branch wins. A change in rotation is checked before a change from
 * DefaultState to NewMessagesState. Any transition not listed, including an unchanged state, stays
 * at 0 degrees.
 */
@Composable
private fun rotationAnimation(previousState: MessageState, state: MessageState): State<Float> =
    when {
        previousState.rotation == Rotation.NONE &&
            state.rotation == Rotation.CW -> rotationClockwiseDraggingStarts(state)

        previousState.rotation == Rotation.NONE &&
            state.rotation == Rotation.CCW -> rotationCounterclockwiseDraggingStarts(state)

        previousState.rotation == Rotation.CW &&
            state.rotation == Rotation.NONE -> rotationClockwiseDraggingEnds(state)

        previousState.rotation == Rotation.CCW &&
            state.rotation == Rotation.NONE -> rotationCounterClockwiseDraggingEnds(state)

        previousState is DefaultState &&
            state is NewMessagesState -> rotationNewMessage(state)

        else -> remember { derivedStateOf { 0f } }
    }

/**
 * The angle is in degrees, because it feeds Modifier.rotate. For example, it goes from 40 back to
 * 0 over 350 ms when a clockwise drag ends.
 */
@Composable
private fun rotationClockwiseDraggingEnds(state: MessageState): State<Float> {
    val progress = remember { Animatable(40f) }
    // The effect is keyed on state, so it starts again for every new state. If this branch is
    // still active at that point, the Animatable is already at 0, so it stays there.
    LaunchedEffect(state) { progress.animateTo(0f, tween(350, easing = Easings.bubbleEasing())) }
    return remember { derivedStateOf { progress.value } }
}

@Composable
private fun rotationClockwiseDraggingStarts(state: MessageState): State<Float> {
    // This mirrors rotationClockwiseDraggingEnds: it goes from 0 to 40 degrees over 350 ms.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(state) { progress.animateTo(40f, tween(350, easing = Easings.bubbleEasing())) }
    return remember { derivedStateOf { progress.value } }
}

@Composable
private fun rotationCounterClockwiseDraggingEnds(state: MessageState): State<Float> {
    // A counterclockwise drag uses half the clockwise angle: it goes from -20 back to 0.
    val progress = remember { Animatable(-20f) }
    LaunchedEffect(state) { progress.animateTo(0f, tween(350, easing = Easings.bubbleEasing())) }
    return remember { derivedStateOf { progress.value } }
}

@Composable
private fun rotationCounterclockwiseDraggingStarts(state: MessageState): State<Float> {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(state) { progress.animateTo(-20f, tween(350, easing = Easings.bubbleEasing())) }
    return remember { derivedStateOf { progress.value } }
}

/**
 * The two animateTo calls run one after the other in the same coroutine: 0 to -10 in 100 ms, then
 * back to 0 in 350 ms, 450 ms in total.
 */
@Composable
private fun rotationNewMessage(state: MessageState): State<Float> {
    val progress = remember { Animatable(0f) }
    // Short tilt, then settle back to the resting angle.
    LaunchedEffect(state) {
        progress.animateTo(-10f, tween(100, easing = Easings.bubbleEasing()))
        progress.animateTo(0f, tween(350, easing = Easings.bubbleEasing()))
    }
    return remember { derivedStateOf { progress.value } }
}

/**
 * Any drag start or end changes the scale, whatever its direction. The two new-message branches
 * call the same helper from different call sites, so each gets its own Animatable.
 */
@Composable
private fun scaleAnimation(previousState: MessageState, state: MessageState): State<Float> =
    when {
        previousState.rotation == Rotation.NONE &&
            state.rotation != Rotation.NONE -> scaleDraggingStarts(state)

        previousState.rotation != Rotation.NONE &&
            state.rotation == Rotation.NONE -> scaleDraggingEnds(state)

        previousState is DefaultState &&
            state is NewMessagesState -> scaleNewMessage(state)

        previousState is NewMessagesState &&
            state is DefaultState -> scaleNewMessage(state)

        else -> remember { derivedStateOf { 1f } }
    }

/**
 * The scale goes from 1.2 back to 1 over 350 ms, undoing scaleDraggingStarts.
 */
@Composable
private fun scaleDraggingEnds(state: MessageState): State<Float> {
    val progress = remember { Animatable(1.2f) }
    LaunchedEffect(state) { progress.animateTo(1f, tween(350, easing = Easings.bubbleEasing())) }
    return remember { derivedStateOf { progress.value } }
}

@Composable
private fun scaleDraggingStarts(state: MessageState): State<Float> {
    val progress = remember { Animatable(1f) }
    LaunchedEffect(state) { progress.animateTo(1.2f, tween(350, easing = Easings.bubbleEasing())) }
    return remember { derivedStateOf { progress.value } }
}

@Composable
private fun scaleNewMessage(state: MessageState): State<Float> {
    // The bubble dips to 0.9 in 100 ms and then returns to 1 in 350 ms, matching the timing of the
    // rotation in rotationNewMessage.
    val progress = remember { Animatable(1f) }
    // Short shrink, then settle back to full size.
    LaunchedEffect(state) {
        progress.animateTo(0.9f, tween(100, easing = Easings.bubbleEasing()))
        progress.animateTo(1f, tween(350, easing = Easings.bubbleEasing()))
    }
    return remember { derivedStateOf { progress.value } }
}
