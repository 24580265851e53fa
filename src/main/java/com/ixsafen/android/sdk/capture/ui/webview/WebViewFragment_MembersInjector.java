/*
 * Fills the injectable fields of a WebViewFragment after it has been constructed. injectMembers
 * first passes the stored preferences source to the base-fragment injector, then sets the
 * view-model provider itself, not an object built from it.
 */
package com.ixsafen.android.sdk.capture.ui.webview;

import com.ixsafen.android.sdk.capture.common.preferences.SharedPreferencesDataSource;
import com.ixsafen.android.sdk.capture.ui.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
    private final Provider<SharedPreferencesDataSource> storageProvider;
    private final Provider viewModelProvider;

    public void injectMembers(WebViewFragment instance) {
        // storageProvider.get() runs on every injectMembers call, so a provider that is not scoped
        // may hand each fragment a different source.
        BaseFragment_MembersInjector.injectStorage(instance, storageProvider.get());
        // The provider is handed over unresolved, so the fragment decides when, and how often,
        // get() is called.
        injectViewModelProvider(instance, viewModelProvider);
    }

    public WebViewFragment_MembersInjector(Provider<SharedPreferencesDataSource> storageProvider, Provider viewModelProvider) {
        this.storageProvider = storageProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<WebViewFragment> create(Provider<SharedPreferencesDataSource> storageProvider, Provider viewModelProvider) {
        return new WebViewFragment_MembersInjector(storageProvider, viewModelProvider);
    }

    public static void injectViewModelProvider(WebViewFragment instance, Provider viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
