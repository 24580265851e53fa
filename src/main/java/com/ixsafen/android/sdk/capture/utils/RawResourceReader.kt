package com.ixsafen.android.sdk.capture.utils

import android.content.Context

/**
 * Reads the SDK's raw resources.
 */
class RawResourceReader(private val context: Context)
