/*
 * Creates RestrictedDocumentSelectionViewModel objects wired to a SupportedDocumentsRepository.
 * get() reads the repository from its provider on each call and passes it to newInstance, which
 * always calls the constructor, so every get() yields a distinct view model even when the
 * repository itself is shared.
 */
package com.ixsafen.android.sdk.capture.ui.restricteddocument;

import com.ixsafen.android.sdk.capture.internal.ui.countryselection.SupportedDocumentsRepository;
import javax.inject.Provider;

import dagger.internal.Factory;

public final class RestrictedDocumentSelectionViewModel_Factory implements Factory {
    private final Provider<SupportedDocumentsRepository> supportedDocumentsRepositoryProvider;

    public RestrictedDocumentSelectionViewModel_Factory(Provider<SupportedDocumentsRepository> provider) {
        this.supportedDocumentsRepositoryProvider = provider;
    }

    @Override
    public RestrictedDocumentSelectionViewModel get() {
        return newInstance(this.supportedDocumentsRepositoryProvider.get());
    }

    /**
     * Only stores the provider, so no repository is read until get() runs.
     */
    public static RestrictedDocumentSelectionViewModel_Factory create(Provider<SupportedDocumentsRepository> provider) {
        return new RestrictedDocumentSelectionViewModel_Factory(provider);
    }

    public static RestrictedDocumentSelectionViewModel newInstance(SupportedDocumentsRepository supportedDocumentsRepository) {
        return new RestrictedDocumentSelectionViewModel(supportedDocumentsRepository);
    }
}
