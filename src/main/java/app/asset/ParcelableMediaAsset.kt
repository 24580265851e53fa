/*
 * Parcelable forms of media assets that can travel in Android Bundles and Intents; @Parcelize
 * generates each case's parceling code, and Unknown and Async carry an integer fallback.
 */
package app.asset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ParcelableMediaAsset : Parcelable {
    @Parcelize
    data class Unknown(val fallback: Int) : ParcelableMediaAsset

    @Parcelize
    data class Drawable(val asset: Int) : ParcelableMediaAsset

    @Parcelize
    data class Lottie(val asset: Int) : ParcelableMediaAsset

    @Parcelize
    data class Async(
        val url: String,
        val blurhash: String?,
        val alternativeText: String,
        val fallback: Int,
    ) : ParcelableMediaAsset
}
