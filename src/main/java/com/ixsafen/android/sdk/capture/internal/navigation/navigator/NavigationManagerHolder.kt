package com.ixsafen.android.sdk.capture.internal.navigation.navigator

/**
 * Holds the navigation manager of the screen that currently hosts the flow.
 */
class NavigationManagerHolder {
    var navigationManager: FragmentNavigationManager? = null
}
