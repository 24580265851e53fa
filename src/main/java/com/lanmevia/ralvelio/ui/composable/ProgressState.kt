/*
 * Holds a progress value and its maximum in Compose snapshot state, so composables that read them
 * recompose when either changes, and derives a 0..1 fraction from them. The current value is
 * clamped only when it is written. The saver stores [max, current] and restores through the
 * constructor, which clamps again.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

@Stable
public class ProgressState(maxValue: Float, currentValue: Float) {
    private val maxValueState: MutableState<Float> = mutableStateOf(maxValue)

    // Clamped between zero and the maximum, whichever sign the maximum has.
    private val currentValueState: MutableState<Float> =
        mutableStateOf(currentValue.coerceIn(minOf(0f, maxValue), maxOf(0f, maxValue)))

    /**
     * Clamps again after dividing, so a negative maximum works too: max -10 and current -5 give
     * 0.5. A zero maximum returns 0 instead of dividing.
     */
    public val fraction: Float
        get() {
            val maximumValue = maxValue

            return if (maximumValue != 0f) {
                (currentValue / maximumValue)
                    .coerceIn(0f, 1f)
            } else {
                0f
            }
        }

    public var currentValue: Float
        get() = currentValueState.value
        set(value) {
            val maximumValue = maxValue
            currentValueState.value = value.coerceIn(minOf(0f, maximumValue), maxOf(0f, maximumValue))
        }

    /**
     * Setting this does not re-clamp the stored current value.
     */
    public var maxValue: Float
        get() = maxValueState.value
        set(value) {
            maxValueState.value = value
        }

    public companion object {
        public val saver: Saver<ProgressState, Any> = listSaver<ProgressState, Float>(
            save = { listOf(it.maxValue, it.currentValue) },
            restore = { ProgressState(it[0], it[1]) }
        )
    }
}
