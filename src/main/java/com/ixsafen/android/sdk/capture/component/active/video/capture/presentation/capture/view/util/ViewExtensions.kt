/*
 * Gives a view's current width and height as a Size, which is zero before layout.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.view.util

import android.util.Size
import android.view.View

fun View.toSize(): Size = Size(width, height)
