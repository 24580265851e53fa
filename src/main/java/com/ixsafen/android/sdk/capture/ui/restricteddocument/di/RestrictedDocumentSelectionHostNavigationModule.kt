/*
 * Forwards each provider to the NavigationModule function of the same name. The holder and
 * navigator providers both take an IxsafenNavigation as input, of the kind
 * provideIxsafenNavigation returns.
 */
package com.ixsafen.android.sdk.capture.ui.restricteddocument.di

import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import ixsafen.internal.NavigationModule

/**
 * Navigation of the restricted-document selection host: the same providers as NavigationModule.
 */
class RestrictedDocumentSelectionHostNavigationModule {
    fun provideIxsafenNavigation(schedulersProvider: SchedulersProvider): IxsafenNavigation =
        NavigationModule.provideIxsafenNavigation(schedulersProvider)

    /**
     * Inside one IxsafenNavigation, the navigator is built on that instance's own holder. A graph
     * that gives this provider and provideNavigator the same instance therefore gets a holder and
     * navigator that agree.
     */
    fun provideNavigationManagerHolder(ixsafenNavigation: IxsafenNavigation): NavigationManagerHolder =
        NavigationModule.provideNavigationManagerHolder(ixsafenNavigation)

    fun provideNavigator(ixsafenNavigation: IxsafenNavigation): Navigator =
        NavigationModule.provideNavigator(ixsafenNavigation)
}
