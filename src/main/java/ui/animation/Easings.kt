package ui.animation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/**
 * Easing curves of the compose animations; the same curves as motion.animation.MotionInterpolators
 * gives to views.
 */
object Easings {
    private val standard = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1f)
    private val decelerate = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
    private val accelerate = CubicBezierEasing(0.5f, 0f, 0.9f, 0.7f)
    private val overshoot = CubicBezierEasing(0.3f, 1.1f, 0.5f, 1.05f)

    /** Grows past the target and settles back. */
    val scaleUp: Easing = overshoot

    /** Starts slow and speeds up. */
    val scaleDown: Easing = accelerate

    fun standard(): Easing = standard

    fun easeIn(): Easing = accelerate

    fun easeOut(): Easing = decelerate

    fun linear(): Easing = LinearEasing

    fun bubbleEasing(): Easing = overshoot
}
