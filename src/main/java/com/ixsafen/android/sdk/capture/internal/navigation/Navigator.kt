package com.ixsafen.android.sdk.capture.internal.navigation

import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder

/**
 * Moves the capture flow between screens through the navigation manager in [navigationManagerHolder].
 */
class Navigator(private val navigationManagerHolder: NavigationManagerHolder)
