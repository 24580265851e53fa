/*
 * Shows a camera preview in a SurfaceView that it builds inside the given FrameLayout and centers
 * there, at the size the helper computes for a center crop of the portrait preview size.
 * `initialize` must run first, because it sets the lateinit view that `getBitmap` and
 * `getCropRect` read. Once the surface exists, its buffer is fixed to the landscape preview size
 * and the surface is passed to `onReady`. `getBitmap` copies the current frame with PixelCopy and
 * blocks until that copy reports back, while `getCropRect` hands the parent's and the view's rects
 * to the helper.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.view.Gravity
import android.view.PixelCopy
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.util.SmartSize
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.util.toSize
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF.Companion.toIxsafenRectF
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import java.util.concurrent.CountDownLatch

internal class SurfaceViewImpl(
    private val parentView: FrameLayout,
    private val previewSurfaceSize: SmartSize,
    private val previewViewHelper: PreviewViewHelper,
) : AutoFitPreviewViewImpl {
    /**
     * Set only by `initialize`; calling `getBitmap` or `getCropRect` earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var surfaceView: SurfaceView

    override fun getBitmap(
        width: Int,
        height: Int,
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // Before `surfaceCreated` or after the surface is destroyed there is nothing to copy, so
        // the freshly allocated, still blank bitmap is returned.
        if (!surfaceView.holder.surface.isValid) return bitmap

        val copied = CountDownLatch(1)
        val listener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
            if (copyResult == PixelCopy.SUCCESS) {
                Timber.d("PreviewSurfaceView PixelCopy succeeded")
            } else {
                Timber.d("PreviewSurfaceView PixelCopy failed with error $copyResult")
            }
            // Counted down on success and on failure alike, so a failed copy still releases the
            // waiting caller with the bitmap as it is.
            copied.countDown()
        }
        // PixelCopy fills the bitmap asynchronously and reports to the listener, which only logs
        // the result. The listener runs on a thread of its own, so the bitmap is returned once the
        // copy is done even when this is called on the view's thread.
        val listenerThread = HandlerThread("PreviewSurfaceViewPixelCopy").apply { start() }
        PixelCopy.request(surfaceView, bitmap, listener, Handler(listenerThread.looper))
        // Blocks the calling thread until the listener has run on the handler thread.
        copied.await()
        // A new handler thread is started for each call and stopped here once its pending callback
        // has run.
        listenerThread.quitSafely()

        return bitmap
    }

    override fun getCropRect(): IxsafenRectF {
        val parentViewRect = parentView.toIxsafenRectF()
        // The crop rect depends on the view's current bounds, so it is only meaningful after
        // layout has placed the view.
        return previewViewHelper.calculateCropRect(
            parentViewRect,
            surfaceView.toIxsafenRectF(),
        )
    }

    override fun initialize(onReady: (Surface) -> Unit) {
        surfaceView = SurfaceView(parentView.context)
        val viewSize = previewViewHelper.calculateSizeForCenterCrop(
            previewSurfaceSize.portrait,
            parentView.toSize(),
        )

        surfaceView.layoutParams =
            FrameLayout.LayoutParams(
                viewSize.width,
                viewSize.height,
                Gravity.CENTER,
            )

        // Clears the parent so this view is its only child; calling `initialize` again replaces
        // the previous preview view.
        parentView.removeAllViews()
        parentView.addView(surfaceView)
        surfaceView.holder.addCallback(
            object : SurfaceHolder.Callback {
                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int,
                ) {
                    Timber.d("surfaceChanged: $width x $height")
                }

                override fun surfaceCreated(holder: SurfaceHolder) {
                    Timber.d("surfaceCreated: ${surfaceView.width} x ${surfaceView.height}")
                    val landscape = previewSurfaceSize.landscape
                    // The buffer takes the landscape dimensions even though the layout was sized
                    // from the portrait ones.
                    holder.setFixedSize(
                        landscape.width,
                        landscape.height,
                    )
                    // Runs on each `surfaceCreated`, so `onReady` fires again whenever the surface
                    // is recreated.
                    onReady(holder.surface)
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    Timber.d("surfaceDestroyed")
                }
            },
        )
    }
}
