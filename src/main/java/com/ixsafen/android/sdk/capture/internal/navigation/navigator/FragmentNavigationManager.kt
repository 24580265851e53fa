package com.ixsafen.android.sdk.capture.internal.navigation.navigator

import com.ixsafen.android.sdk.capture.internal.navigation.Screen

/**
 * Navigation among the fragments of the capture flow; keeps the screens shown, oldest first.
 */
class FragmentNavigationManager {
    private val screens = mutableListOf<Screen>()

    fun getCurrentScreensSnapshot(): List<Screen> = screens.toList()
}
