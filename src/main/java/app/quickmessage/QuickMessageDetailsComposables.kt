/*
 * Keeps reusable composable lambdas as object fields: two spacer items for a lazy list and two
 * that draw the details preview.
 */
package app.quickmessage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas shared by the quick message details content.
 */
internal object QuickMessageDetailsComposables {

    /**
     * Adds a fixed 36dp vertical gap as a list item.
     */
    @Suppress("MagicNumber")
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier
            .height(36.dp))
    }

    /**
     * The height follows the navigation bar inset, so the last content can scroll clear of the
     * system navigation bar; it is zero where there is no such bar.
     */
    @Suppress("MagicNumber")
    val detailsContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier
            .windowInsetsBottomHeight(WindowInsets.navigationBars))
    }

    val previewContent: @Composable () -> Unit = {
        QuickMessageDetailsPreview()
    }

    val previewFallback: @Composable () -> Unit = {
        QuickMessageDetailsPreview()
    }
}
