/*
 * Adapts RestrictedDocumentHostViewModel_Factory to the RestrictedDocumentHostViewModel.Factory
 * interface, so callers pass a SavedStateHandle when they create the view model and the delegate
 * supplies the injected dependencies.
 */
package com.ixsafen.android.sdk.capture.ui.restricteddocument.host;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class RestrictedDocumentHostViewModel_Factory_Impl implements RestrictedDocumentHostViewModel.Factory {
    private final RestrictedDocumentHostViewModel_Factory delegateFactory;

    RestrictedDocumentHostViewModel_Factory_Impl(RestrictedDocumentHostViewModel_Factory restrictedDocumentHostViewModel_Factory) {
        this.delegateFactory = restrictedDocumentHostViewModel_Factory;
    }

    @Override // com.ixsafen.android.sdk.capture.ui.restricteddocument.host.RestrictedDocumentHostViewModel.Factory
    public RestrictedDocumentHostViewModel create(SavedStateHandle savedStateHandle) {
        return this.delegateFactory.get(savedStateHandle);
    }

    /**
     * Wraps one new adapter in an InstanceFactory, so every get() on the returned provider yields
     * that same adapter object.
     */
    public static Provider<RestrictedDocumentHostViewModel.Factory> create(RestrictedDocumentHostViewModel_Factory restrictedDocumentHostViewModel_Factory) {
        return InstanceFactory.create(new RestrictedDocumentHostViewModel_Factory_Impl(restrictedDocumentHostViewModel_Factory));
    }
}
