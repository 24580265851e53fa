package com.ixsafen.android.sdk.capture.internal.navigation

import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider

/**
 * One navigation of the capture flow: the holder of its navigation manager and the navigator using it.
 */
class IxsafenNavigation(private val schedulersProvider: SchedulersProvider) {
    val navigationManagerHolder = NavigationManagerHolder()
    val navigator = Navigator(navigationManagerHolder)
}
