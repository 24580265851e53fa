/*
 * Describes a toolbar button as an icon resource paired with a click callback. Factory functions
 * fix the icon for the back, menu, share, help and close buttons, so callers supply only the
 * handler.
 */
package converse.toolbar

import resources.RatingStringRes

data class ToolbarAction(
    val iconRes: Int,
    val onClick: () -> Unit,
) {

    companion object {

        /**
         * Each factory differs only in which RatingStringRes icon it picks and passes the callback
         * through unchanged.
         */
        fun backAction(onClick: () -> Unit): ToolbarAction {
            return ToolbarAction(
                iconRes = RatingStringRes.backIcon,
                onClick = onClick
            )
        }

        fun menuAction(onClick: () -> Unit): ToolbarAction {
            return ToolbarAction(
                iconRes = RatingStringRes.menuIcon,
                onClick = onClick
            )
        }

        fun shareAction(onClick: () -> Unit): ToolbarAction {
            return ToolbarAction(
                iconRes = RatingStringRes.shareIcon,
                onClick = onClick
            )
        }

        fun helpAction(onClick: () -> Unit): ToolbarAction {
            return ToolbarAction(
                iconRes = RatingStringRes.helpIcon,
                onClick = onClick
            )
        }

        fun closeAction(onClick: () -> Unit): ToolbarAction {
            return ToolbarAction(
                iconRes = RatingStringRes.closeIcon,
                onClick = onClick
            )
        }
    }
}
