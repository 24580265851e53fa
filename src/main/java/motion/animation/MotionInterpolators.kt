package motion.animation

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * Predefined motion interpolators for consistent animation patterns.
 * Each call creates a new interpolator.
 */
object MotionInterpolators {

    /**
     * Standard easing.
     *
     * Equivalent to CSS cubic-bezier(0.25, 0.1, 0.25, 1).
     */
    fun standardInterpolator(): Interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)

    /**
     * Decelerate easing.
     *
     * Equivalent to CSS cubic-bezier(0.4, 0.0, 0.2, 1).
     */
    fun decelerateInterpolator(): Interpolator = PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f)

    /**
     * Accelerate easing.
     *
     * Starts slow and speeds up.
     */
    fun accelerateInterpolator(): Interpolator = PathInterpolatorCompat.create(0.5f, 0f, 0.9f, 0.7f)

    /**
     * Overshoot easing for elastic animations.
     *
     * Creates a slight bounce effect.
     */
    fun overshootInterpolator(): Interpolator = PathInterpolatorCompat.create(0.3f, 1.1f, 0.5f, 1.05f)
}
