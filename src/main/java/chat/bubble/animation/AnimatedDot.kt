/*
 * Shows a dot image that grows in when the message state moves from DefaultState to
 * NewMessagesState and shrinks away on the way back. AnimatedDot reads the scale from
 * scaleAnimation inside a graphics layer. The animation starts from the value for previousState
 * and moves towards the value for state.
 */
package chat.bubble.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import app.resources.RatingStringRes
import app.rotation.MessageState
import app.rotation.MessageState.DefaultState
import app.rotation.MessageState.NewMessagesState
import ui.animation.Easings

@Composable
internal fun AnimatedDot(
    previousState: MessageState,
    state: MessageState,
    modifier: Modifier = Modifier,
) {
    val scale by scaleAnimation(previousState, state)
    Image(
        painter = painterResource(RatingStringRes.dot),
        contentDescription = null,
        modifier = modifier.graphicsLayer {
            // The scale pivots on a point 20% from the left and 80% from the top, so the dot grows
            // out from its lower-left area.
            transformOrigin = TransformOrigin(0.2f, 0.8f)
            scaleX = scale
            scaleY = scale
        },
    )
}

@Composable
private fun scaleAnimation(previousState: MessageState, state: MessageState): State<Float> {
    // Remembered once, so the start value comes from previousState at first composition only: 0
    // (hidden) for DefaultState, 1 for NewMessagesState.
    val animationState = remember {
        Animatable(
            initialValue = when (previousState) {
                is DefaultState -> 0f
                is NewMessagesState -> 1f
            },
        )
    }

    LaunchedEffect(key1 = state) {
        when {
            // The 100ms delay holds the dot back during the background's 100ms dip; it reaches
            // full size 450ms after the change.
            previousState is DefaultState && state is NewMessagesState -> {
                animationState.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = 350,
                        delayMillis = 100,
                        easing = Easings.easeIn(),
                    ),
                )
            }

            // Hiding is faster and linear, from 1 to 0 in 150ms. Any other pair of states launches
            // nothing.
            previousState is NewMessagesState && state is DefaultState -> {
                animationState.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = 150,
                        delayMillis = 0,
                        easing = Easings.linear(),
                    ),
                )
            }
        }
    }

    return remember { derivedStateOf { animationState.value } }
}
