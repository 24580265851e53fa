package app.resource

import app.asset.MediaAsset
import app.asset.ParcelableMediaAsset

class ResourceMapper {

    fun map(resource: MediaAsset): ParcelableMediaAsset {
        // Used as an expression with no else branch, so adding a MediaAsset subtype stops this
        // compiling until it is mapped here.
        return when (resource) {
            is MediaAsset.Url -> toImageModel(url = resource)
            is MediaAsset.Image -> toIllustrationModel(image = resource)
            is MediaAsset.Animation2 -> toAnimationModel(animation = resource)
            is MediaAsset.Unavailable -> ParcelableMediaAsset.Unknown(placeholder = MediaAsset.ImageAsset.EMPTY.asset)
        }
    }

    /**
     * Every remote image carries the EMPTY image as its placeholder.
     */
    fun toImageModel(url: MediaAsset.Url): ParcelableMediaAsset.Async {
        return ParcelableMediaAsset.Async(
            path = url.path,
            blurHash = url.blurHash,
            alternativeText = url.alternativeText,
            placeholder = MediaAsset.ImageAsset.EMPTY.asset,
        )
    }

    fun toIllustrationModel(image: MediaAsset.Image): ParcelableMediaAsset.Drawable2 {
        return ParcelableMediaAsset.Drawable2(name = image.imageAsset.asset)
    }

    fun toAnimationModel(animation: MediaAsset.Animation2): ParcelableMediaAsset.Lottie {
        return ParcelableMediaAsset.Lottie(name = animation.animationAsset.asset)
    }
}
