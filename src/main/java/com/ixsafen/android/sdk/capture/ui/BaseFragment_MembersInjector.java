/*
 * Sets the storage field of a BaseFragment to a SharedPreferencesDataSource read from the provider
 * when injectMembers runs.
 */
package com.ixsafen.android.sdk.capture.ui;

import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<SharedPreferencesDataSource> storageProvider;

    public BaseFragment_MembersInjector(Provider<SharedPreferencesDataSource> provider) {
        this.storageProvider = provider;
    }

    public static MembersInjector<BaseFragment> create(Provider<SharedPreferencesDataSource> provider) {
        return new BaseFragment_MembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(BaseFragment baseFragment) {
        injectStorage(baseFragment, this.storageProvider.get());
    }

    /**
     * Static so that subclass injectors can reuse it, as
     * RestrictedDocumentHostFragment_MembersInjector does before setting its own field; it writes
     * the field directly, so storage has to stay visible from this package.
     */
    public static void injectStorage(BaseFragment baseFragment, SharedPreferencesDataSource sharedPreferencesDataSource) {
        baseFragment.storage = sharedPreferencesDataSource;
    }
}
