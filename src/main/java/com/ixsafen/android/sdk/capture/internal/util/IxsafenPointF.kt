/*
 * A float point that can become a rectangle centered on itself.
 */
package com.ixsafen.android.sdk.capture.internal.util

import android.graphics.PointF

data class IxsafenPointF(val x: Float, val y: Float) {

    /**
     * Half of each size goes to each side; point (10,10) with width 4 and default height gives
     * left 8, top 8, right 12, bottom 12.
     */
    fun convertToRectF(width: Float, height: Float = width): IxsafenRectF =
        IxsafenRectF(
            left = x - width / 2,
            top = y - height / 2,
            right = x + width / 2,
            bottom = y + height / 2
        )

    companion object {
        fun PointF.toIxsafenPointF(): IxsafenPointF = IxsafenPointF(x, y)
    }
}
