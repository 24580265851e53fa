/*
 * Converts each MediaAsset variant into its ParcelableMediaAsset counterpart: remote URLs become
 * Async models, bundled images become Drawable, animations become Lottie, and Unavailable becomes
 * Unknown.
 */
package app.resource

import app.asset.MediaAsset
import app.asset.ParcelableMediaAsset

class ResourceMapper {

    fun map(resource: MediaAsset): ParcelableMediaAsset {
        // Unavailable and remote URLs share the EMPTY image asset as their fallback.
        return when (resource) {
            is MediaAsset.Url -> toImageModel(url = resource)
            is MediaAsset.Image -> toIllustrationModel(image = resource)
            is MediaAsset.Animation -> toAnimationModel(animation = resource)
            is MediaAsset.Unavailable -> ParcelableMediaAsset.Unknown(fallback = MediaAsset.ImageAsset.EMPTY.asset)
        }
    }

    /**
     * The blur hash is passed through unchanged and may be null, as createImage allows.
     */
    fun toImageModel(url: MediaAsset.Url): ParcelableMediaAsset.Async {
        return ParcelableMediaAsset.Async(
            url = url.path,
            blurhash = url.blurhash,
            alternativeText = url.alternativeText,
            fallback = MediaAsset.ImageAsset.EMPTY.asset,
        )
    }

    fun toIllustrationModel(image: MediaAsset.Image): ParcelableMediaAsset.Drawable {
        return ParcelableMediaAsset.Drawable(asset = image.imageAsset.asset)
    }

    fun toAnimationModel(animation: MediaAsset.Animation): ParcelableMediaAsset.Lottie {
        return ParcelableMediaAsset.Lottie(asset = animation.animationAsset.asset)
    }
}
