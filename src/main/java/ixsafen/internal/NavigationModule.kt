package ixsafen.internal

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider

internal object NavigationModule {

    /**
     * The holder and the navigator both come from the same IxsafenNavigation, so they share one
     * instance per provideIxsafenNavigation call.
     */
    fun provideNavigationManagerHolder(ixsafenNavigation: IxsafenNavigation): NavigationManagerHolder {
        return ixsafenNavigation.navigationManagerHolder
    }

    fun provideNavigator(ixsafenNavigation: IxsafenNavigation): Navigator {
        return ixsafenNavigation.navigator
    }

    fun provideIxsafenNavigation(schedulersProvider: SchedulersProvider): IxsafenNavigation {
        return IxsafenNavigation(schedulersProvider)
    }
}
