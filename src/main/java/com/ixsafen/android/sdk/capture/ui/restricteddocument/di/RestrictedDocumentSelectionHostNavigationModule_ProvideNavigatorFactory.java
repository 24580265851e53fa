package com.ixsafen.android.sdk.capture.ui.restricteddocument.di;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import com.ixsafen.javax.inject.Provider;

import le.b_2;
import le.d_2;

/**
 * Supplies the Navigator from the module's provideNavigator. It depends on the same
 * IxsafenNavigation type as the holder factory, so the two share one instance only if that provider
 * is scoped.
 */
public final class RestrictedDocumentSelectionHostNavigationModule_ProvideNavigatorFactory implements b_2 {
    private final RestrictedDocumentSelectionHostNavigationModule module;
    private final Provider<IxsafenNavigation> ixsafenNavigationProvider;

    public RestrictedDocumentSelectionHostNavigationModule_ProvideNavigatorFactory(RestrictedDocumentSelectionHostNavigationModule restrictedDocumentSelectionHostNavigationModule, Provider<IxsafenNavigation> provider) {
        this.module = restrictedDocumentSelectionHostNavigationModule;
        this.ixsafenNavigationProvider = provider;
    }

    @Override
    public Navigator get() {
        return provideNavigator(this.module, this.ixsafenNavigationProvider.get());
    }

    public static RestrictedDocumentSelectionHostNavigationModule_ProvideNavigatorFactory create(RestrictedDocumentSelectionHostNavigationModule restrictedDocumentSelectionHostNavigationModule, Provider<IxsafenNavigation> provider) {
        return new RestrictedDocumentSelectionHostNavigationModule_ProvideNavigatorFactory(restrictedDocumentSelectionHostNavigationModule, provider);
    }

    /**
     * Static entry point for callers that already hold the module and an IxsafenNavigation.
     */
    public static Navigator provideNavigator(RestrictedDocumentSelectionHostNavigationModule restrictedDocumentSelectionHostNavigationModule, IxsafenNavigation ixsafenNavigation) {
        return (Navigator) d_2.e(restrictedDocumentSelectionHostNavigationModule.provideNavigator(ixsafenNavigation));
    }
}
