/*
 * Describes media as unavailable, a remote URL with alt text and an optional blurhash, a bundled
 * image or a bundled animation; the two enums map asset choices to integer resource ids.
 */
package app.asset

import resources.AnimationResIds
import resources.ImageResIds

sealed interface MediaAsset {
    data object Unavailable : MediaAsset

    data class Url(
        val path: String,
        val alternativeText: String,
        val blurhash: String?,
    ) : MediaAsset

    data class Image(val imageAsset: ImageAsset) : MediaAsset

    data class Animation(val animationAsset: AnimationAsset) : MediaAsset

    enum class ImageAsset(val asset: Int) {
        YUHO_BIG_JUMP_WITH_HEARTS(ImageResIds.yuhoBigJumpWithHearts),
        HIGH_FIVE_HANDS(ImageResIds.highFiveHands),
        FLYING_HERO(ImageResIds.flyingHero),
        GIRL_GASP(ImageResIds.girlGasp),
        EMPTY(ImageResIds.empty),
    }

    enum class AnimationAsset(val asset: Int) {
        YUHO_BIG_JUMP_WITH_HEARTS(AnimationResIds.yuhoBigJumpWithHearts),
        HIGH_FIVE_HANDS(AnimationResIds.highFiveHands),
        /**
         * EMPTY holds -1 instead of an id from AnimationResIds.
         */
        EMPTY(-1);
    }
}
