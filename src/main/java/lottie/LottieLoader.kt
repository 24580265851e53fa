/*
 * Plays a Lottie animation from a raw resource in an endless loop.
 */
package lottie

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieLoader(
    modifier: Modifier = Modifier,
    @RawRes rawRes: Int
) {
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(rawRes)
    )

    // The composition is null until the resource has loaded, so nothing is drawn before then.
    LottieAnimation(
        composition = composition.value,
        modifier = modifier,
        iterations = LottieConstants.IterateForever
    )
}
