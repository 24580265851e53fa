/*
 * Keyframes for the spinner arc's leading edge within each 2000 ms cycle. It stays at 0 for 400
 * ms, then rises to 300 by 1400 ms. For the last 600 ms it heads to the animation's own target,
 * which the widget sets to 300.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.animation.core.KeyframesSpec

internal class SpinnerStartKeyframes private constructor() :
    (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {

    companion object {
        val instance = SpinnerStartKeyframes()
    }

    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        defineKeyframes(config)
    }

    fun defineKeyframes(keyframes: KeyframesSpec.KeyframesSpecConfig<Float>) {
        keyframes.apply {
            durationMillis = 2000

            0f at 400
            300f at 1400
        }
    }
}
