/*
 * Appends modifier(Modifier) to the chain when condition is true, and otherwise returns the
 * receiver.
 */
package app.theme

import androidx.compose.ui.Modifier

fun Modifier.applyIf(
    condition: Boolean,
    modifier: (Modifier) -> Modifier
): Modifier {
    return if (condition) then(modifier(Modifier)) else this
}
