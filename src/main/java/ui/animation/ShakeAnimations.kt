/*
 * Builds Compose enter and exit transitions for horizontal content swaps. The two fixed specs only
 * fade, and the four functions only slide, each over 300 ms with FastOutSlowInEasing. Every enter
 * transition waits 70 ms, which lets the exit start first. reverseOrder flips the slide direction
 * through sign.
 */
package ui.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

object ShakeAnimations {

    val enterOffsetSpec: EnterTransition =
        fadeIn(
            tween(
                durationMillis = 300,
                delayMillis = 70,
                easing = FastOutSlowInEasing,
            ),
            0f,
        )
    val exitOffsetSpec: ExitTransition =
        fadeOut(
            tween(
                durationMillis = 300,
                easing = FastOutSlowInEasing,
            ),
            0f,
        )

    private fun sign(
        reverseOrder: Boolean,
    ): Int {
        return if (reverseOrder) -1 else 1
    }

    /**
     * Enters from a full width to the right. With a 400 px width it starts at +400, or at −400
     * when reverseOrder is true.
     */
    fun slideInOffset(
        reverseOrder: Boolean,
    ): EnterTransition {
        return slideInHorizontally(
            tween(
                durationMillis = 300,
                delayMillis = 70,
                easing = FastOutSlowInEasing,
            ),
        ) { it * sign(reverseOrder) }
    }

    /**
     * Slides out toward the left by a full width. Paired with slideInOffset, the old content
     * leaves on the side opposite to where the new content enters.
     */
    fun fadeInOffset(
        reverseOrder: Boolean,
    ): ExitTransition {
        return slideOutHorizontally(
            tween(
                durationMillis = 300,
                easing = FastOutSlowInEasing,
            ),
        ) { -it * sign(reverseOrder) }
    }

    /**
     * Slides in from the left by a full width, mirroring slideInOffset.
     */
    fun slideOutOffset(
        reverseOrder: Boolean,
    ): EnterTransition {
        return slideInHorizontally(
            tween(
                durationMillis = 300,
                delayMillis = 70,
                easing = FastOutSlowInEasing,
            ),
        ) { -it * sign(reverseOrder) }
    }

    /**
     * Slides out to the right, the exit counterpart of slideOutOffset.
     */
    fun fadeOutOffset(
        reverseOrder: Boolean,
    ): ExitTransition {
        return slideOutHorizontally(
            tween(
                durationMillis = 300,
                easing = FastOutSlowInEasing,
            ),
        ) { it * sign(reverseOrder) }
    }
}
