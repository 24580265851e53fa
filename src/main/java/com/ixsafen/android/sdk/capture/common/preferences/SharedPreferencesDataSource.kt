package com.ixsafen.android.sdk.capture.common.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's key-value storage, handed to its fragments.
 */
class SharedPreferencesDataSource(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("ixsafen_capture_sdk", Context.MODE_PRIVATE)
}
