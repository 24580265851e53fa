/*
 * Checks that AutoFitPreviewView sizes its TextureView child to cover the view with the camera
 * frame. The view is laid out at 1080×1920, given a 480×640 portrait size and started, and the
 * child's layout params are read once the main looper has run.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.preview

import android.app.Activity
import android.util.Size
import android.view.TextureView
import android.view.ViewGroup
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.util.SmartSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AutoFitPreviewViewTest {

    @Test
    fun previewIsSizedToCentreCropTheCameraFrameIntoTheView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AutoFitPreviewView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(1080, 1920))
        ShadowLooper.idleMainLooper()

        view.initialize(SmartSize(portrait = Size(480, 640), landscape = Size(640, 480))) {}
        view.onStart {}
        ShadowLooper.idleMainLooper()

        val preview = view.getChildAt(0) as TextureView
        // To fill 1920 in height, 480×640 is scaled by 3, which gives 1440×1920; the width then
        // runs past 1080 and is cropped.
        assertEquals(1440 to 1920, preview.layoutParams.width to preview.layoutParams.height)
    }
}
