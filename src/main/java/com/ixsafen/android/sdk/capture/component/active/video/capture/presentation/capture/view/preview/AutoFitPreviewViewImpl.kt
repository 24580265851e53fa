package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview

import android.graphics.Bitmap
import android.view.Surface
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF

/**
 * Backend for AutoFitPreviewView: the Surface passed to initialize's callback becomes the view's
 * surface, and getBitmap and getCropRect calls are forwarded here.
 */
interface AutoFitPreviewViewImpl {
    fun initialize(onReady: (Surface) -> Unit)
    fun getBitmap(width: Int, height: Int): Bitmap
    fun getCropRect(): IxsafenRectF
}
