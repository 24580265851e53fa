/*
 * Lays out the background, icon and dot of a chat bubble, passing all three the same previous and
 * current states so their animations stay in step. It also plays a long-press haptic only on the
 * move from default to new messages.
 */
package chat.bubble.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.rotation.MessageState

@Composable
fun ChatBubble(previousState: MessageState, state: MessageState) {
    val haptic = LocalHapticFeedback.current
    // Keyed on state, so the check runs once per state change rather than on every recomposition.
    LaunchedEffect(key1 = state) {
        if (previousState is MessageState.DefaultState && state is MessageState.NewMessagesState) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }
    AnimatedContent(previousState, state) {
        val (iconCenter, bubbleCenter, edge) = createRefs()

        AnimatedBackground(
            previousState = previousState,
            state = state,
            modifier = Modifier.constrainAs(iconCenter) { centerTo(parent) }
        )

        AnimatedIcon(
            previousState = previousState,
            state = state,
            modifier = Modifier.constrainAs(bubbleCenter) { centerTo(parent) }
        )

        AnimatedDot(
            previousState = previousState,
            state = state,
            modifier = Modifier.constrainAs(edge) {
                // The negative margins pull the dot 4 dp back inside the icon's end and put its
                // bottom 10 dp below the icon's top, so it overlaps the icon's top-end corner.
                start.linkTo(bubbleCenter.end, margin = (-4).dp)
                bottom.linkTo(bubbleCenter.top, margin = (-10).dp)
            }
        )
    }
}
