/*
 * A single shared lambda that does nothing, for use as a default callback.
 */
package com.lanmevia.ralvelio.ui.composable

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
