package com.ixsafen.android.sdk.capture.ui.restricteddocument.di;

import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder;
import com.ixsafen.javax.inject.Provider;

import le.b_2;
import le.d_2;

/**
 * Supplies the NavigationManagerHolder by calling the module's provideNavigationManagerHolder. The
 * module is fixed when this factory is built, but IxsafenNavigation is read from its provider on
 * every get().
 */
public final class RestrictedDocumentSelectionHostNavigationModule_ProvideNavigationManagerHolderFactory implements b_2 {
    private final RestrictedDocumentSelectionHostNavigationModule module;
    private final Provider<IxsafenNavigation> ixsafenNavigationProvider;

    public RestrictedDocumentSelectionHostNavigationModule_ProvideNavigationManagerHolderFactory(RestrictedDocumentSelectionHostNavigationModule restrictedDocumentSelectionHostNavigationModule, Provider<IxsafenNavigation> provider) {
        this.module = restrictedDocumentSelectionHostNavigationModule;
        this.ixsafenNavigationProvider = provider;
    }

    @Override
    public NavigationManagerHolder get() {
        return provideNavigationManagerHolder(this.module, this.ixsafenNavigationProvider.get());
    }

    /**
     * The module and the provider must both be supplied here. The module is reused for every
     * holder this factory returns.
     */
    public static RestrictedDocumentSelectionHostNavigationModule_ProvideNavigationManagerHolderFactory create(RestrictedDocumentSelectionHostNavigationModule restrictedDocumentSelectionHostNavigationModule, Provider<IxsafenNavigation> provider) {
        return new RestrictedDocumentSelectionHostNavigationModule_ProvideNavigationManagerHolderFactory(restrictedDocumentSelectionHostNavigationModule, provider);
    }

    /**
     * Static so that code already holding the module and an IxsafenNavigation can get a holder
     * without building this factory.
     */
    public static NavigationManagerHolder provideNavigationManagerHolder(RestrictedDocumentSelectionHostNavigationModule restrictedDocumentSelectionHostNavigationModule, IxsafenNavigation ixsafenNavigation) {
        return (NavigationManagerHolder) d_2.e(restrictedDocumentSelectionHostNavigationModule.provideNavigationManagerHolder(ixsafenNavigation));
    }
}
