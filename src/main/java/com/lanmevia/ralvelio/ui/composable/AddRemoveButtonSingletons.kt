/*
 * Holds three reusable composable lambdas: minus and plus button icons, and an AddRemoveButton
 * whose two callbacks do nothing.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.runtime.Composable
import f0.J_2
import icons.AppIcon

internal object AddRemoveButtonSingletons {
    val lambda1: @Composable J_2.() -> Unit = { ButtonIcon(AppIcon.Minus) }

    val lambda2: @Composable J_2.() -> Unit = { ButtonIcon(AppIcon.Plus) }

    val lambda3: @Composable () -> Unit = { AddRemoveButton({}, {}) }
}
