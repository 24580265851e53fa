/*
 * Draws a circle in the primary background colour and animates its scale when the message state
 * flips between DefaultState and NewMessagesState. AnimatedBackground gets a State<Float> from
 * scaleAnimation and applies it in a graphics layer. scaleAnimation picks a branch from the
 * previous and the current state, and each branch remembers its own Animatable. The transition
 * branches run only if callers pass the state from before the change as previousState.
 */
package chat.bubble.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.rotation.MessageState
import app.rotation.MessageState.DefaultState
import app.rotation.MessageState.NewMessagesState
import ui.animation.Easings
import ui.theme.getColors

/**
 * This is the layout size of the circle; smallSize is reached only through scaling, so the ratio
 * 60/68 ≈ 0.88 is the resting scale in NewMessagesState.
 */
private val largeSize = 68.dp
private val smallSize = 60.dp

@Composable
internal fun AnimatedBackground(
    previousState: MessageState,
    state: MessageState,
    modifier: Modifier = Modifier,
) {
    val scale by scaleAnimation(previousState, state)
    Spacer(
        modifier = modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .size(largeSize)
            .clip(CircleShape)
            .background(MaterialTheme.getColors().backgroundColors.primary),
    )
}

// Scale relative to largeSize; a state change shrinks briefly below the small size before settling.
@Composable
private fun scaleAnimation(previousState: MessageState, state: MessageState) = when {

    // Default to NewMessages: the scale drops from 1 to 0.88 × 0.9 ≈ 0.79 (about 54dp) in 100ms,
    // then rises to 0.88 (60dp) in 350ms.
    previousState is DefaultState && state is NewMessagesState -> {
        val animationState = remember { Animatable(initialValue = 1f) }

        // Keyed on state, so both steps run in order within one coroutine and restart only when
        // state changes.
        LaunchedEffect(key1 = state) {
            animationState.animateTo(
                targetValue = smallSize.value / largeSize.value * 0.9f,
                animationSpec =
                tween(
                    durationMillis = 100,
                    easing = Easings.easeOut(),
                ),
            )
            animationState.animateTo(
                targetValue = smallSize.value / largeSize.value,
                animationSpec = tween(
                    durationMillis = 350,
                    easing = Easings.easeOut(),
                ),
            )
        }
        remember {
            derivedStateOf { animationState.value }
        }
    }

    // Reverse path: the scale dips from 0.88 to the same 0.79, then returns to full size 1 in
    // 300ms.
    previousState is NewMessagesState && state is DefaultState -> {
        val animationState =
            remember { Animatable(initialValue = smallSize.value / largeSize.value) }

        LaunchedEffect(key1 = state) {
            animationState.animateTo(
                targetValue = smallSize.value / largeSize.value * 0.9f,
                animationSpec =
                tween(
                    durationMillis = 100,
                    easing = Easings.easeOut(),
                ),
            )
            animationState.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 300,
                    easing = Easings.easeOut(),
                ),
            )
        }
        remember {
            derivedStateOf { animationState.value }
        }
    }

    else -> {
        // With no transition, the scale holds at the resting value for state, 1 or 0.88, and
        // nothing is launched.
        val animationState = remember {
            Animatable(
                initialValue = when (state) {
                    is DefaultState -> 1f
                    is NewMessagesState -> smallSize.value / largeSize.value
                },
            )
        }
        remember {
            derivedStateOf { animationState.value }
        }
    }
}
