/*
 * Keyframes for the offset of the spinner arc's trailing edge within each 2000 ms cycle. It stays
 * at 0 through 1400 ms, then rises to 240 at the end, so the tail catches up in the last 600 ms.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.animation.core.KeyframesSpec

internal class SpinnerEndKeyframes private constructor() :
    (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {

    companion object {
        val instance = SpinnerEndKeyframes()
    }

    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        defineKeyframes(config)
    }

    fun defineKeyframes(keyframes: KeyframesSpec.KeyframesSpecConfig<Float>) {
        keyframes.apply {
            durationMillis = 2000

            0f at 1400
            240f at durationMillis
        }
    }
}
