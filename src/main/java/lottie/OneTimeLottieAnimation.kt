/*
 * Plays a Lottie animation from a raw resource exactly once, then leaves it on its final frame.
 * Playback is driven through a remembered animatable rather than the built-in iteration setting,
 * so progress can be restarted.
 */
package lottie

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun OneTimeLottieAnimation(
    @RawRes iconRes: Int,
    modifier: Modifier = Modifier,
) {
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(iconRes)
    )

    val lottieAnimatable = rememberLottieAnimatable()

    // Plays the composition once each time it changes
    LaunchedEffect(composition.value) {
        lottieAnimatable.animate(composition.value)
    }

    // Draws the animatable's own composition, so frames always match what animate is playing.
    // Passing progress as a lambda lets it update without recomposing.
    LottieAnimation(
        composition = lottieAnimatable.composition,
        progress = { lottieAnimatable.progress },
        modifier = modifier,
        enableMergePaths = true
    )
}
