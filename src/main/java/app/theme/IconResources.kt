/*
 * Pairs an icon resource id with its selected-state id. The Lottie variant also carries foreground
 * and background resources, so callers can branch on the subtype.
 */
package app.theme

sealed class IconResources {
    abstract val iconResource: Int
    abstract val selectedIconResource: Int

    data class DefaultResources(
        override val iconResource: Int,
        override val selectedIconResource: Int
    ) : IconResources()

    data class LottieResources(
        val lottieForegroundRes: Int,
        val lottieBackgroundRes: Int,
        override val iconResource: Int,
        override val selectedIconResource: Int
    ) : IconResources()
}
