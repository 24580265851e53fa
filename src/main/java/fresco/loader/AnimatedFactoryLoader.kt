/*
 * Builds an AnimatedFactory by reflection: it loads a class by name at runtime, finds its
 * seven-argument constructor and calls it with the caller's arguments. Any failure along the way
 * gives null instead of an exception, so callers must handle a null factory.
 */
package fresco.loader

import F5.d_2
import u6.b_2
import v6.n_2
import x6.g_2
import java.util.concurrent.ExecutorService

object AnimatedFactoryLoader {
    private var loaded = false

    @JvmStatic
    fun createAnimatedFactory(
        bitmapPool: b_2,
        platformDecoder: g_2,
        animationBitmapFrameCache: n_2?,
        isLogAnimation: Boolean,
        downscaleFrameToDrawableDimensions: Boolean,
        animationFpsLimit: Int,
        executorService: ExecutorService?,
    ): AnimatedFactory? {
        // While the loaded flag is set, returns null at once without doing the class lookup.
        if (loaded) {
            return null
        }
        try {
            val clazz = Class.forName("com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl")
            // getConstructor needs an exact match of parameter types, so the Boolean and Int
            // arguments are named by their primitive TYPE classes.
            val constructor =
                clazz.getConstructor(
                    b_2::class.java,
                    g_2::class.java,
                    n_2::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    d_2::class.java,
                )
            // The created instance is cast and returned.
            return constructor.newInstance(
                bitmapPool,
                platformDecoder,
                animationBitmapFrameCache,
                isLogAnimation,
                downscaleFrameToDrawableDimensions,
                animationFpsLimit,
                executorService,
            ) as AnimatedFactory
        } catch (_: Throwable) {
        }
        return null
    }
}
