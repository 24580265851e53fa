package com.ixsafen.android.sdk.capture.ui.restricteddocument.host;

import androidx.lifecycle.SavedStateHandle;

import com.ixsafen.javax.inject.Provider;

import le.c_2;

/**
 * Adapts the delegate to RestrictedDocumentHostViewModel.Factory so that a SavedStateHandle can be
 * passed in when the view model is created.
 */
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
     * Returns c_2.a applied to a new adapter. This yields the Provider of Factory type that the
     * fragment injector takes.
     */
    public static Provider<RestrictedDocumentHostViewModel.Factory> create(RestrictedDocumentHostViewModel_Factory restrictedDocumentHostViewModel_Factory) {
        return c_2.a(new RestrictedDocumentHostViewModel_Factory_Impl(restrictedDocumentHostViewModel_Factory));
    }
}
