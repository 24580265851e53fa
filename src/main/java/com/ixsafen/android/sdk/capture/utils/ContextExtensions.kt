/*
 * Reads a theme attribute's colour, with references resolved, so an attribute that names a colour
 * resource gives that colour's value.
 */
package com.ixsafen.android.sdk.capture.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * The colour the current theme gives [attrRes].
 */
@ColorInt
fun Context.colorFromAttr(@AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}
