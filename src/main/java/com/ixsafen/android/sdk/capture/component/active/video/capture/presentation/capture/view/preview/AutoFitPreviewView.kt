/*
 * Chooses a preview backend by API level and exposes the Surface that backend creates. Below API
 * 34, initialize builds the SurfaceView backend and onStart does nothing. From API 34, initialize
 * only stores the size, and onStart builds the TextureView backend from it, so initialize must
 * come first. Both methods queue their work with post, so it runs later on the UI thread.
 * getCropRect, getBitmap and surface all read lateinit state that exists only once the chosen
 * backend is built or ready. Reading them earlier throws UninitializedPropertyAccessException.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.Surface
import android.widget.FrameLayout
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.util.SmartSize
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

/**
 * [AutoFitPreviewView] is a view that provides a [Surface] for the camera preview and can return
 * bitmaps of the preview. The preview is scaled to center crop into the available space.
 */
class AutoFitPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val previewViewHelper = PreviewViewHelper()

    /**
     * Read by the TextureView path in onStart, which throws if initialize has not set it.
     */
    private lateinit var previewSurfaceSize: SmartSize

    private lateinit var implementation: AutoFitPreviewViewImpl

    /**
     * Assigned only inside the backend's ready callback, just before onReady runs.
     */
    lateinit var surface: Surface
        private set

    /**
     * A TextureView based preview is used on API 34 and above, a SurfaceView based one otherwise.
     */
    private fun shouldUseTextureView() = Build.VERSION.SDK_INT >= BUILD_VERSION_CODE_UPSIDE_DOWN_CAKE

    fun getCropRect(): IxsafenRectF {
        return implementation.getCropRect()
    }

    fun getBitmap(targetRect: IxsafenRectF): Bitmap {
        // toInt truncates fractional sizes, so a 719.8-wide rect gives a 719-pixel bitmap.
        return implementation.getBitmap(targetRect.width().toInt(), targetRect.height().toInt())
    }

    fun initialize(previewSurfaceSize: SmartSize, onReady: () -> Unit) {
        this.previewSurfaceSize = previewSurfaceSize
        post {
            // Below API 34 the backend is built here; on later versions onStart builds it instead.
            if (!shouldUseTextureView()) {
                val surfaceImpl = SurfaceViewImpl(this, previewSurfaceSize, previewViewHelper)
                surfaceImpl.initialize {
                    this.surface = it
                    onReady()
                }
                implementation = surfaceImpl
            }
        }
    }

    fun onStart(onReady: () -> Unit) {
        post {
            // Mirrors the check in initialize, so exactly one of the two methods builds a backend.
            if (shouldUseTextureView()) {
                val textureImpl = TextureViewImpl(this, previewSurfaceSize, previewViewHelper)
                textureImpl.initialize {
                    this.surface = it
                    onReady()
                }
                implementation = textureImpl
            }
        }
    }

    companion object {
        private const val BUILD_VERSION_CODE_UPSIDE_DOWN_CAKE = 34
    }
}
