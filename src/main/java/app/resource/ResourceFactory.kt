/*
 * Turns string asset ids into MediaAsset values by mapping known illustration and animation ids to
 * enum constants, and wraps remote image URLs with alternative text and an optional blur hash.
 */
package app.resource

import app.asset.MediaAsset

class ResourceFactory {
    companion object

    /**
     * Ids are matched exactly, prefix included: "illustration/girl-gasp" gives GIRL_GASP, while an
     * unknown id yields an Image holding EMPTY instead of failing.
     */
    fun illustrationFor(assetId: String): MediaAsset.Image {
        return MediaAsset.Image(
            imageAsset = when (assetId) {
                "illustration/yuho-big-jump-with-hearts" ->
                    MediaAsset.ImageAsset.YUHO_BIG_JUMP_WITH_HEARTS

                "illustration/high-five-hands" ->
                    MediaAsset.ImageAsset.HIGH_FIVE_HANDS

                "illustration/flying-hero" ->
                    MediaAsset.ImageAsset.FLYING_HERO

                "illustration/girl-gasp" ->
                    MediaAsset.ImageAsset.GIRL_GASP

                else -> MediaAsset.ImageAsset.EMPTY
            },
        )
    }

    /**
     * Only the two listed animation ids resolve, so "animation/flying-hero" has no case and falls
     * back to EMPTY.
     */
    fun animationFor(assetId: String): MediaAsset.Animation {
        return MediaAsset.Animation(
            animationAsset = when (assetId) {
                "animation/yuho-big-jump-with-hearts" ->
                    MediaAsset.AnimationAsset.YUHO_BIG_JUMP_WITH_HEARTS

                "animation/high-five-hands" ->
                    MediaAsset.AnimationAsset.HIGH_FIVE_HANDS

                else -> MediaAsset.AnimationAsset.EMPTY
            },
        )
    }

    fun createImage(
        url: String,
        alternativeText: String,
        blurHash: String? = null,
    ): MediaAsset.Url {
        return MediaAsset.Url(
            path = url,
            alternativeText = alternativeText,
            blurhash = blurHash,
        )
    }
}
