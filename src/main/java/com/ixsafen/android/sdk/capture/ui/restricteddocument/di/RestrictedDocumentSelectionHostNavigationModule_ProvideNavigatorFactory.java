package com.ixsafen.android.sdk.capture.ui.restricteddocument.di;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Navigator from the module's provideNavigator. It depends on the same
 * IxsafenNavigation type as the holder factory, so the two share one instance only if that provider
 * is scoped.
 */
public final class RestrictedDocumentSelectionHostNavigationModule_ProvideNavigatorFactory implements Factory {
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
        return (Navigator) Preconditions.checkNotNullFromProvides(restrictedDocumentSelectionHostNavigationModule.provideNavigator(ixsafenNavigation));
    }
}
