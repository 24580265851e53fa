package com.lanmevia.ralvelio.ui.composable

import androidx.compose.ui.platform.UriHandler

/**
 * Lets [onClickUrl] consume a link first; if it returns false or is absent, [delegate] opens it.
 */
internal data class OnClickUri(
    val onClickUrl: ((String) -> Boolean)?,
    val delegate: UriHandler
) : UriHandler {
    override fun openUri(uri: String) {
        // A missing callback counts as not handled, so the delegate opens the link.
        val useCustom = onClickUrl?.invoke(uri) ?: false
        if (useCustom.not()) {
            delegate.openUri(uri)
        }
    }
}
