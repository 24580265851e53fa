/*
 * A mutable float rectangle. Width and height are differences of opposite edges, so they go
 * negative when edges are swapped. offset moves all four edges in place without changing the size:
 * for example, (0, 0, 10, 5) offset by (2, 3) gives (2, 3, 12, 8).
 */
package com.ixsafen.android.sdk.capture.internal.util

import android.view.View

/**
 * A mutable rectangle in float coordinates.
 */
data class IxsafenRectF(
    var left: Float,
    var top: Float,
    var right: Float,
    var bottom: Float,
) {
    fun width(): Float = right - left

    fun height(): Float = bottom - top

    fun offset(dx: Float, dy: Float) {
        left += dx
        right += dx
        top += dy
        bottom += dy
    }

    companion object {
        /** The view's bounds in its parent. */
        fun View.toIxsafenRectF(): IxsafenRectF =
            IxsafenRectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }
}
