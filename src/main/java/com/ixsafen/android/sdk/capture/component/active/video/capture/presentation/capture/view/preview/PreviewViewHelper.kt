/*
 * Stateless geometry for a center-cropped preview. It scales the parent size up to the preview's
 * aspect ratio and centres that size in the parent to get a crop rectangle. It also scales face
 * rectangles from a detection frame into a crop rectangle.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview

import android.util.Size
import com.ixsafen.android.sdk.capture.internal.util.IxsafenRectF
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import kotlin.math.roundToInt

class PreviewViewHelper {

    /**
     * The result matches the preview's ratio and is never smaller than the parent on either axis.
     * For example, a 1280x720 preview gives factor ≈1.778, and a 1080x1920 parent gives 3413x1920.
     */
    fun calculateSizeForCenterCrop(previewSurfaceSize: Size, parentViewSize: Size): Size {
        val factor = previewSurfaceSize.width.toFloat() / previewSurfaceSize.height

        var width = parentViewSize.width
        var height = parentViewSize.height

        Timber.d("Original dimensions: $width x $height")

        if (width < height * factor) {
            // View is narrower than the preview aspect ratio: widen it to keep the ratio.
            width = (height * factor).roundToInt()
        } else {
            // View is wider than the preview aspect ratio: increase the height to keep the ratio.
            height = (width / factor).roundToInt()
        }
        Timber.d("New dimensions: $width x $height")
        return Size(width, height)
    }

    fun calculateCropRect(
        parentView: IxsafenRectF,
        surfaceView: IxsafenRectF
    ): IxsafenRectF {
        // Goes negative when the surface exceeds the parent; for example, (1080 - 3413) / 2 =
        // -1166.5, so the rect overhangs both sides equally.
        val horizontalOffset = (parentView.width() - surfaceView.width()) / 2
        val verticalOffset = (parentView.height() - surfaceView.height()) / 2

        return IxsafenRectF(
            horizontalOffset,
            verticalOffset,
            horizontalOffset + surfaceView.width(),
            verticalOffset + surfaceView.height()
        )
    }

    fun transformToPreviewCoordinates(
        faceRect: IxsafenRectF,
        faceDetectionFrame: IxsafenRectF,
        cropRect: IxsafenRectF
    ): IxsafenRectF {
        // Only the detection frame's width and height are used, not its origin. For example, 3413
        // / 480 ≈ 7.11.
        val scaleX = cropRect.width() / faceDetectionFrame.width()
        val scaleY = cropRect.height() / faceDetectionFrame.height()

        return IxsafenRectF(
            faceRect.left * scaleX,
            faceRect.top * scaleY,
            faceRect.right * scaleX,
            faceRect.bottom * scaleY
        ).apply {
            // Shifts into parent coordinates: a face left of 100 scales to about 711, then adds
            // -1166.5 to give about -455.5.
            offset(cropRect.left, cropRect.top)
        }
    }
}
