/*
 * Holds one stacked icon's drawable resource, border color and draw priority.
 */
package bravevex

import androidx.compose.ui.graphics.Color

internal data class SmileyInfo(
    val resource: Int,
    val borderColor: Color,
    val priority: Float
)
