package com.ixsafen.android.sdk.capture.internal.navigation

/**
 * A screen of the capture flow.
 */
interface Screen
