/*
 * Converts a theme color attribute into an uppercase #RRGGBB string.
 */
package com.ixsafen.hosted.web.module.utils

import android.content.Context
import androidx.annotation.AttrRes
import com.ixsafen.android.sdk.capture.utils.colorFromAttr

fun Context.hexFrom(@AttrRes colorAttributeResId: Int): String {
    // Mask drops alpha: 0x80FF8800 yields #FF8800.
    val colorValue = colorFromAttr(colorAttributeResId) and 0xFFFFFF
    return String.format("#%06X", colorValue)
}
