/*
 * Reads a typed Serializable extra, using the type-checked getter on Android 13 and later, and
 * elsewhere a safe cast that yields null on type mismatch.
 */
package com.ixsafen.android.sdk.capture.internal.util

import android.content.Intent
import android.os.Build
import java.io.Serializable

inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(
        key,
        T::class.java
    )
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}
