/*
 * Adapts an Android Drawable to a Compose Painter and draws it into the canvas. Compose state
 * holds an intrinsic size and a redraw counter, and the drawable's callback updates both, so
 * invalidations such as animation frames re-run drawing. The callback and visibility are attached
 * when the painter is remembered and detached when it is forgotten or abandoned, and Animatable
 * drawables are started and stopped at the same points.
 */
package painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable].
 *
 * @param drawable The underlying [Drawable] to draw.
 */
internal class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
    private var invalidateCount by mutableStateOf(0)
    private var size by mutableStateOf(drawable.intrinsicSize)
    /**
     * Lazy, so one callback instance is reused across remember cycles.
     */
    private val callback: Drawable.Callback by lazy { DrawableCallback() }

    init {
        // Update the drawable's bounds to match the intrinsic size
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size get() = size

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255; for example, 0.5 gives 127.5, which rounds to 128, and the clamp
        // bounds out-of-range input.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Clearing the callback stops the drawable from invalidating or scheduling frames through
        // this painter after it leaves composition.
        drawable.callback = null
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns the drawable's own report of whether the direction change altered its
        // appearance.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            },
        )
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading this state ensures that changes to the drawable trigger a redraw.
            @Suppress("UNUSED_EXPRESSION")
            invalidateCount

            // Here size resolves to the DrawScope's draw area, not the private intrinsic size, so
            // the bounds follow the area being drawn on each pass.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    private inner class DrawableCallback : Drawable.Callback {
        override fun invalidateDrawable(d: Drawable) {
            invalidateCount++
            size = drawable.intrinsicSize
        }

        override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
            // Both the drawable's time and postAtTime use uptime, so frames run on the main thread
            // when the drawable asked.
            mainHandler.postAtTime(what, time)
        }

        override fun unscheduleDrawable(d: Drawable, what: Runnable) {
            mainHandler.removeCallbacks(what)
        }
    }
}
