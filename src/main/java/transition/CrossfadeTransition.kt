package transition

import cache.CacheStrategy
import drawable.TransitionParameters
import image.ErrorResult
import image.ImageRequest
import image.Request

/**
 * A [Transition] that uses a cross fade animation to animate a request.
 *
 * The [Factory] only animates [ImageRequest] results that were not served from the memory cache.
 * All other results use [Transition.Factory.NONE].
 *
 * All times in milliseconds.
 *
 * @param durationMillis The duration of the animation.
 */
class CrossfadeTransition(
    private val imageLoader: TransitionTarget,
    private val request: Request,
    val durationMillis: Int,
    val fadeEnabled: Boolean
) : Transition {

    init {
        // A duration of zero or less throws IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun runTransition() {
        // The fifth argument is true for any request that is not an ImageRequest. For an
        // ImageRequest it is true only when its placeholder was not cached.
        val params = TransitionParameters(
            imageLoader.drawable,
            request.drawable,
            request.options.scale,
            durationMillis,
            request !is ImageRequest || !request.isPlaceholderCached,
            fadeEnabled
        )

        // Only ImageRequest reaches onSuccess and only ErrorResult reaches onError. Any other
        // Request type triggers neither callback.
        if (request is ImageRequest) {
            imageLoader.onSuccess(params)
        } else if (request is ErrorResult) {
            imageLoader.onError(params)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val fadeEnabled: Boolean = false
    ) : Transition.Factory {

        init {
            // Checking here makes a bad duration fail when the factory is built, not on the first
            // create call.
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, request: Request): Transition {
            // Don't animate if the request is completed from the memory cache.
            if (request !is ImageRequest || request.cacheStrategy == CacheStrategy.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, request)
            }

            return CrossfadeTransition(target, request, durationMillis, fadeEnabled)
        }

        /**
         * Factories with the same duration and fade flag compare equal. This keeps hashCode
         * consistent with equals.
         */
        override fun equals(other: Any?) = other is Factory && durationMillis == other.durationMillis && fadeEnabled == other.fadeEnabled

        /**
         * With the defaults (100, false) the hash is 31 * 100 + 1237 = 4337, because
         * false.hashCode() is 1237.
         */
        override fun hashCode() = 31 * durationMillis + fadeEnabled.hashCode()
    }
}
