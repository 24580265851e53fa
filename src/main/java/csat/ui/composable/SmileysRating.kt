/*
 * Draws a row of clickable smiley images, one per CsatRating entry, each with a caption, and
 * passes the tapped rating to onSmileySelected. One MutableTransitionState, shared by every
 * smiley, drives a fade-in and slide-up for each. The smileys are staggered by their index.
 * rememberSmileyTransition builds each smiley's alpha and offset animations and wraps their State
 * objects in a SmileyTransition. The graphicsLayer block then reads that wrapper.
 */
@file:Suppress("DEPRECATION_ERROR")

package csat.ui.composable

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import rating.CsatRating
import theme.AppTheme
import theme.disabledStyle
import theme.tinyTextStyle
import theme.toSpacing

@Composable
internal fun SmileysRating(
    modifier: Modifier = Modifier,
    appearAnimated: Boolean = true,
    onSmileySelected: (CsatRating) -> Unit = {},
) {
    // With appearAnimated false the state starts at true, equal to its target, so smileys show at
    // once. Otherwise it moves from false to true and the entrance animations run.
    val transition = remember { MutableTransitionState(!appearAnimated) }
        .apply { targetState = true }

    Row(
        modifier = modifier
            .padding(horizontal = 1.toSpacing())
            .padding(bottom = 2.toSpacing()),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        CsatRating.entries.forEachIndexed { index, rating ->
            val label = "Smiley ${rating.name}"
            // The delay grows by 100 ms per index after a 150 ms base: 150, 250, 350 ms and so on,
            // so the smileys appear left to right.
            val smileyTransition = rememberSmileyTransition(label, transition, delay = (index * 100) + 150)
            Column(
                modifier = Modifier
                    .graphicsLayer {
                        alpha = smileyTransition.alpha
                        translationY = smileyTransition.offset.toPx()
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier
                        .size(6.toSpacing())
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(
                                bounded = true,
                                radius = 3.toSpacing(),
                                color = AppTheme.colors.primary
                            ),
                            role = Role.Button,
                            onClick = { onSmileySelected(rating) }
                        ),
                    painter = painterResource(rating.drawable),
                    contentDescription = label,
                )
                Spacer(modifier = Modifier.size(1.toSpacing()))
                Text(
                    text = stringResource(rating.description),
                    style = AppTheme.typography.tinyTextStyle().disabledStyle(),
                )
            }
        }
    }
}

@Composable
private fun rememberSmileyTransition(
    label: String,
    transitionState: MutableTransitionState<Boolean>,
    delay: Int = 0
): SmileyTransition {
    // Each smiley gets its own transition on the shared state, named by its label, so all of them
    // follow the same target but keep separate timings.
    val transition = updateTransition(transitionState, label)
    // The fade runs from 0 to 1 over 150 ms once the smiley's delay has passed.
    val alpha = transition.animateFloat(
        transitionSpec = {
            tween(
                durationMillis = 150,
                delayMillis = delay,
                easing = FastOutSlowInEasing,
            )
        },
        label = "$label alpha",
    ) { if (it) 1f else 0f }

    // The slide takes 300 ms, twice as long as the fade. It moves from 2.toSpacing() below to its
    // resting place, so the smiley is still settling after it is fully opaque.
    val offset = transition.animateDp(
        transitionSpec = {
            tween(
                durationMillis = 300,
                delayMillis = delay,
                easing = FastOutSlowInEasing,
            )
        },
        label = "$label y offset",
    ) { if (it) 0.dp else 2.toSpacing() }

    // The wrapper is kept for as long as the transition stays the same. Its delegated properties
    // read the State objects on every access, so new animation values show without making a new
    // wrapper.
    return remember(transition) { SmileyTransition(alphaState = alpha, offsetState = offset) }
}
