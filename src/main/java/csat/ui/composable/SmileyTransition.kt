/*
 * Wraps an alpha and a Dp offset animation State as delegated properties, read whenever accessed.
 */
package csat.ui.composable

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp

internal class SmileyTransition(
    alphaState:  State<Float>,
    offsetState: State<Dp>,
) {
    val alpha by alphaState
    val offset by offsetState
}
