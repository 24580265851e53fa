package com.ixsafen.android.sdk.capture.ui.restricteddocument.di;

import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the NavigationManagerHolder by calling the module's provideNavigationManagerHolder. The
 * module is fixed when this factory is built, but IxsafenNavigation is read from its provider on
 * every get().
 */
public final class RestrictedDocumentSelectionHostNavigationModule_ProvideNavigationManagerHolderFactory implements Factory {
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
        return (NavigationManagerHolder) Preconditions.checkNotNullFromProvides(restrictedDocumentSelectionHostNavigationModule.provideNavigationManagerHolder(ixsafenNavigation));
    }
}
