/*
 * Injects the two fields of RestrictedDocumentHostFragment: the storage it inherits from
 * BaseFragment and the factory that builds its host view model from a SavedStateHandle.
 * injectMembers reads one value from each provider and writes them in turn.
 */
package com.ixsafen.android.sdk.capture.ui.restricteddocument.host;

import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource;
import com.ixsafen.android.sdk.capture.ui.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RestrictedDocumentHostFragment_MembersInjector implements MembersInjector<RestrictedDocumentHostFragment> {
    private final Provider<RestrictedDocumentHostViewModel.Factory> factoryProvider;
    private final Provider<SharedPreferencesDataSource> storageProvider;

    public RestrictedDocumentHostFragment_MembersInjector(Provider<SharedPreferencesDataSource> provider, Provider<RestrictedDocumentHostViewModel.Factory> provider2) {
        this.storageProvider = provider;
        this.factoryProvider = provider2;
    }

    public static MembersInjector<RestrictedDocumentHostFragment> create(Provider<SharedPreferencesDataSource> provider, Provider<RestrictedDocumentHostViewModel.Factory> provider2) {
        return new RestrictedDocumentHostFragment_MembersInjector(provider, provider2);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(RestrictedDocumentHostFragment restrictedDocumentHostFragment) {
        // Storage is set first through BaseFragment_MembersInjector.injectStorage, so the
        // base-class field is written in one place; this injector does not call that class's
        // injectMembers.
        BaseFragment_MembersInjector.injectStorage(restrictedDocumentHostFragment, this.storageProvider.get());
        injectFactory(restrictedDocumentHostFragment, this.factoryProvider.get());
    }

    /**
     * Writes the field directly, so factory has to stay visible from this package.
     */
    public static void injectFactory(RestrictedDocumentHostFragment restrictedDocumentHostFragment, RestrictedDocumentHostViewModel.Factory factory) {
        restrictedDocumentHostFragment.factory = factory;
    }
}
