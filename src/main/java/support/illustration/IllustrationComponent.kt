/*
 * Draws an illustration at full width with a fixed 1.5 width-to-height ratio, and picks how to
 * draw it from the kind of media asset in the UI state. Remote assets load asynchronously, with an
 * optional blurhash preview and a local placeholder. Drawable and unknown assets draw a local
 * image, and Lottie assets loop forever. illustrationItem wraps the same composable as one
 * lazy-list item.
 */
package support.illustration

import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.asset.ParcelableMediaAsset
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanmevia.ralvelio.ui.composable.BlurHashAsyncImage
import com.lanmevia.ralvelio.ui.composable.BlurHashData
import illustration.IllustrationUiState

@Composable fun IllustrationComponent(
    uiState: IllustrationUiState,
    modifier: Modifier = Modifier,
) {
    // Every branch shares this size rule, so changing the asset kind never changes the layout; for
    // example, a 300dp-wide slot gets a 200dp height.
    val adaptedModifier: Modifier = modifier.fillMaxWidth().aspectRatio(1.5f)
    // Binding resource here smart-casts it in each branch; the Lottie branch passes its
    // composition through unwrapState, so the animation gets null until the raw resource has
    // loaded.
    when (val resource: ParcelableMediaAsset = uiState.resource) {
        is ParcelableMediaAsset.Async -> BlurHashAsyncImage(
            url = resource.url,
            data = resource.blurhash?.let {
                // The blurhash preview uses the same 1.5 ratio as the modifier so it fills the
                // same box; with no blurhash, data is null.
                BlurHashData(
                    blurhash = it,
                    ratio = 1.5,
                )
            },
            contentDescription = resource.alternativeText,
            modifier = adaptedModifier,
            placeholder = painterResource(resource.fallback),
            contentScale = ContentScale.Crop,
        )
        is ParcelableMediaAsset.Drawable -> Image(
            painter = painterResource(resource.asset),
            contentDescription = null,
            modifier = adaptedModifier,
        )
        is ParcelableMediaAsset.Lottie -> LottieAnimation(
            composition = resource.asset.let { local ->
                unwrapState(
                    state = rememberLottieComposition(
                        spec = LottieCompositionSpec.RawRes(local),
                    ),
                )
            },
            modifier = adaptedModifier,
            iterations = LottieConstants.IterateForever,
        )
        is ParcelableMediaAsset.Unknown -> Image(
            painter = painterResource(resource.fallback),
            contentDescription = null,
            modifier = adaptedModifier,
        )
    }
}
/**
 * Adds the illustration as a single item of the lazy list.
 *
 * @param uiState The UI state containing the illustration resource information.
 * @param modifier Modifier for the composable element.
 */
fun LazyListScope.illustrationItem(uiState: IllustrationUiState, modifier: Modifier = Modifier) {
    // item gets no key, so the list identifies the illustration by its position.
    item {
        IllustrationComponent(
            uiState = uiState,
            modifier = modifier,
        )
    }
}
/**
 * Returns the current composition, which stays null until rememberLottieComposition has finished
 * loading, or if loading fails.
 */
private fun unwrapState(
    state: LottieCompositionResult,
): LottieComposition? = state.value
