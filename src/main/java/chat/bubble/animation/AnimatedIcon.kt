/*
 * Draws the bubble icon and scales it the same on both axes using a float state from
 * scaleAnimation. When the two states are a switch between default and new-messages, a remembered
 * Animatable shrinks to 0.7 over 100 ms and grows back to 1 over 250 ms whenever state changes.
 * Any other pair exposes a resting Animatable fixed at 1. Each branch remembers its own
 * Animatable, so moving between branches starts again from 1.
 */
package chat.bubble.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import app.rotation.MessageState
import ui.animation.Easings
import resources.RatingStringRes

@Composable
fun AnimatedIcon(previousState: MessageState, state: MessageState, modifier: Modifier = Modifier) {
    val scale = scaleAnimation(previousState = previousState, state = state)
    Image(
        painter = painterResource(RatingStringRes.bubbleIcon),
        contentDescription = null,
        modifier = modifier.graphicsLayer {
            // The state is read inside the graphicsLayer block, so scale changes update the layer
            // without rebuilding the Image call.
            scaleX = scale.currentScale()
            scaleY = scale.currentScale()
        },
    )
}

private fun State<Float>.currentScale() = value

// Briefly shrinks the icon when switching between the default and the new-messages state.
@Composable
private fun scaleAnimation(previousState: MessageState, state: MessageState): State<Float> {
    return if (previousState is MessageState.DefaultState && state is MessageState.NewMessagesState ||
        previousState is MessageState.NewMessagesState && state is MessageState.DefaultState
    ) {
        remember {
            Animatable(initialValue = 1.0f)
        }.also { animatable ->
            LaunchedEffect(state) {
                // Keyed on state, so each new state restarts the sequence and cancels any run
                // still in progress.
                animatable.animateTo(
                    targetValue = 0.7f,
                    animationSpec = tween(
                        durationMillis = 100,
                        easing = Easings.standard(),
                    )
                )
                // Runs only after the shrink ends, because animateTo suspends until its target is
                // reached.
                animatable.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = 250,
                        easing = Easings.standard(),
                    )
                )
            }
        }.let { remember { derivedStateOf { it.value } } }
    } else {
        // Nothing animates this Animatable, so the icon stays at its full scale of 1.
        remember { Animatable(initialValue = 1f) }.let { remember { derivedStateOf { it.value } } }
    }
}
