/*
 * Shows a camera preview in a TextureView that it builds inside the given FrameLayout and centers
 * there, at the size the helper computes for a center crop of the portrait preview size.
 * `initialize` must run before the other methods, since it sets the lateinit view they use. When
 * the SurfaceTexture becomes available, its default buffer size is set to the landscape preview
 * size, and a Surface wrapping it is given to `onReady`. `getBitmap` reads the current frame
 * synchronously, and `getCropRect` delegates to the helper with the parent's and the view's rects.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.util.SmartSize
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.util.toSize
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF.Companion.toIxsafenRectF
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber

internal class TextureViewImpl(
    private val parentView: FrameLayout,
    private val previewSurfaceSize: SmartSize,
    private val previewViewHelper: PreviewViewHelper,
) : AutoFitPreviewViewImpl {
    /**
     * Assigned only in `initialize`; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textureView: TextureView

    override fun getBitmap(
        width: Int,
        height: Int,
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // TextureView draws its current content into the supplied bitmap, scaled to that bitmap's
        // size, and returns it; no extra thread or wait is needed.
        return textureView.getBitmap(bitmap)
    }

    override fun getCropRect(): IxsafenRectF {
        val parentViewRect = parentView.toIxsafenRectF()
        return previewViewHelper.calculateCropRect(
            parentViewRect,
            textureView.toIxsafenRectF(),
        )
    }

    override fun initialize(onReady: (Surface) -> Unit) {
        textureView = TextureView(parentView.context)

        val viewSize = previewViewHelper.calculateSizeForCenterCrop(
            previewSurfaceSize.portrait,
            parentView.toSize(),
        )

        textureView.layoutParams = FrameLayout.LayoutParams(viewSize.width, viewSize.height, Gravity.CENTER)

        // Leaves this view as the parent's only child, replacing any earlier preview view.
        parentView.removeAllViews()
        parentView.addView(textureView)

        textureView.surfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int,
                ) {
                    Timber.d("onSurfaceTextureSizeChanged: $width x $height")
                }

                // Called for every new frame, so this logs once per frame.
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    Timber.d("onSurfaceTextureUpdated")
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    Timber.d("onSurfaceTextureDestroyed")
                    // Returning true lets the TextureView release the SurfaceTexture itself after
                    // this callback.
                    return true
                }

                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int,
                ) {
                    Timber.d("onSurfaceTextureAvailable: $width x $height")

                    val landscape = previewSurfaceSize.landscape
                    // Set before wrapping, so a producer writing into the Surface gets buffers of
                    // the landscape size rather than the view's size.
                    surface.setDefaultBufferSize(
                        landscape.width,
                        landscape.height,
                    )

                    // A new Surface wrapper is created each time a texture becomes available, and
                    // `onReady` receives it.
                    onReady(Surface(surface))
                }
            }
    }
}
