/*
 * Renders a full-width, pill-shaped support button with an icon and a one-line label, and reports
 * clicks and views through the `onUiEvent` callback. When `isVisible` becomes true, a short-lived
 * stage flag pulses the button. It shrinks slightly and gains a border, then eases back. The label
 * is typed out one character at a time. One stage value drives three animated properties (border
 * colour, border width and scale), and the private helpers map each stage to its target value and
 * tween. The lazy-list extension wraps the composable as a single item.
 */
@file:Suppress("DEPRECATION_ERROR")

package drarirel.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.lifecycle.LifecycleOwner
import com.lanmevia.ralvelio.ui.composable.DismissibleEffect
import feedback.UiEvent
import icons.ChatWithSupportIcons
import kotlinx.coroutines.delay
import drarirel.model.DrariRelButtonUiModel as ChatWithSupportUiState
import theme.AppTheme as WoltTheme
import theme.captionStyle
import theme.transparent

@Composable
internal fun DrariRelButtonComponent(
    uiState: ChatWithSupportUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // Keyed on `uiState.isVisible`, so this always mirrors the current flag. It only changes when
    // that flag flips, which is what restarts the pulse effect below.
    val isVisible by remember(uiState.isVisible) { mutableStateOf(uiState.isVisible) }
    // Starts at STOP, so the first frame shows scale 1, a 0.dp border in the surface colour, and
    // no animation.
    var animationStage by remember { mutableStateOf(ChatStage.STOP) }
    // Each animated value picks its tween from the stage it is heading to.
    val animatedBorderStrokeColor = animateColorAsState(
        getBorderColor(animationStage),
        animationSpec(animationStage),
        label = "animatedBorderStrokeColor",
    )
    val animatedBorderSize = animateDpAsState(
        getBorderStrokeWidth(animationStage),
        animationSpec(animationStage),
        label = "animatedBorderSize",
    )
    val animatedButtonScale = animateFloatAsState(
        getButtonScaleValue(animationStage),
        animationSpec(animationStage),
        label = "animatedButtonScale",
    )
    // Pulses the button once when it becomes visible.
    LaunchedEffect(isVisible) {
        // Worked timing: START is set at 0 ms and the START tween waits 200 ms, so the scale
        // reaches 0.98 by 450 ms. STOP is then set, and its tween waits 100 ms and runs 500 ms, so
        // the button is back to 1 at about 1050 ms.
        if (isVisible) {
            animationStage = ChatStage.START
            delay(450)
            animationStage = ChatStage.STOP
        }
    }
    // Keyed on the whole `uiState`. `onResume` sends the viewed event, and dismissal does nothing
    // here.
    DismissibleEffect(
        key = uiState,
        onDismissed = {},
        onResume = { onUiEvent(UiEvent.OnDrariRelButtonViewed) },
        lifecycleOwner = owner
    )
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .scale(animatedButtonScale.value)
            .testTag("chat_with_support"),
        shape = RoundedCornerShape(1250.dp),
        color = WoltTheme.colors.primary,
        border = BorderStroke(
            width = animatedBorderSize.value,
            color = animatedBorderStrokeColor.value
        ),
    ) {
        // Clicking sends whatever event the state carries rather than a fixed one. The row has
        // start and vertical padding but no end padding.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(),
                    role = Role.Button,
                    onClick = { onUiEvent(uiState.event) },
                )
                .padding(
                    start = 24.dp
                )
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = ChatWithSupportIcons.ICON),
                contentDescription = null,
                tint = WoltTheme.colors.surface
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Visible state gets the typed-out label; otherwise the full label shows at once,
            // capped to one line.
            if (isVisible) {
                TypewriterText(uiState.text)
            } else {
                Text(
                    modifier = modifier,
                    text = uiState.text,
                    style = WoltTheme.typography.captionStyle(),
                    color = WoltTheme.colors.text,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

// Reveals the text one character at a time over about 1.5 seconds.
@Composable
internal fun TypewriterText(text: String, modifier: Modifier = Modifier) {
    // Keyed on `text`, so a new label clears the typed prefix before the effect restarts.
    var typewriterText by remember(text) { mutableStateOf("") }
    val chars by remember(text) { mutableStateOf(text.toCharArray()) }

    // Keyed on text, so it runs again whenever the label changes.
    LaunchedEffect(text) {
        delay(200)

        // Integer division spreads about 1500 ms over the characters. For example, 30 chars gives
        // 50 ms each, about 1.7 s with the initial 200 ms. The `maxOf` guards an empty label,
        // which then types nothing. With more than 1500 characters the delay becomes 0.
        val delayPerChar = 1500 / maxOf(chars.size, 1)
        chars.forEach { char ->
            typewriterText += char
            delay(delayPerChar.toLong())
        }
    }

    Text(
        modifier = modifier,
        text = typewriterText,
        style = WoltTheme.typography.captionStyle(),
        color = WoltTheme.colors.text,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Adds exactly one lazy-list item. The component's lifecycle owner stays at its default, the local
 * owner.
 */
fun LazyListScope.drariRelButtonComponent(
    uiState: ChatWithSupportUiState,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    item {
        DrariRelButtonComponent(uiState, onUiEvent, modifier)
    }
}

/**
 * `T` is inferred from each caller, so one function serves the colour, Dp and float animations.
 * START is shorter but waits longer than STOP.
 */
@Composable
private fun <T> animationSpec(animationStage: ChatStage): AnimationSpec<T> = when (animationStage) {
    ChatStage.START -> tween(durationMillis = 250, delayMillis = 200)
    ChatStage.STOP -> tween(durationMillis = 500, delayMillis = 100)
}

/**
 * STOP uses the same primary colour as the surface fill, so the border blends in when at rest.
 */
@Composable
private fun getBorderColor(animationStage: ChatStage) = when (animationStage) {
    ChatStage.START -> transparent()
    ChatStage.STOP -> WoltTheme.colors.primary
}

@Composable
private fun getBorderStrokeWidth(animationStage: ChatStage) = when (animationStage) {
    ChatStage.START -> 2.dp
    ChatStage.STOP -> 0.dp
}

@Composable
private fun getButtonScaleValue(animationStage: ChatStage) = when (animationStage) {
    ChatStage.START -> 0.98f
    ChatStage.STOP -> 1f
}
