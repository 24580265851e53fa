package com.ixsafen.android.sdk.capture.internal.navigation.navigator

import com.ixsafen.android.sdk.capture.internal.navigation.Screen

/**
 * Navigation among the fragments of the capture flow. The snapshot lists the screens on its back
 * stack, oldest first.
 */
class FragmentNavigationManager {
    private val screens = mutableListOf<Screen>()

    fun getCurrentScreensSnapshot(): List<Screen> = screens.toList()
}
