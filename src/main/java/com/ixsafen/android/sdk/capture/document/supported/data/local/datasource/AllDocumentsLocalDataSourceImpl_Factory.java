/*
 * Builds AllDocumentsLocalDataSourceImpl objects for dependency injection from three providers: a
 * raw resource reader, a kotlinx Json parser and a supported-document mapper. get() takes one
 * value from each provider and passes them to newInstance, which calls the constructor, while
 * create only stores the providers.
 */
package com.ixsafen.android.sdk.capture.document.supported.data.local.datasource;

import com.ixsafen.android.sdk.capture.document.supported.data.SupportedDocumentMapper;
import com.ixsafen.android.sdk.capture.utils.RawResourceReader;
import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import dagger.internal.Factory;

public final class AllDocumentsLocalDataSourceImpl_Factory implements Factory {
    private final Provider<RawResourceReader> resourceReaderProvider;
    private final Provider<Json> jsonParserProvider;
    private final Provider<SupportedDocumentMapper> documentMapperProvider;

    public AllDocumentsLocalDataSourceImpl_Factory(Provider<RawResourceReader> provider, Provider<Json> provider2, Provider<SupportedDocumentMapper> provider3) {
        this.resourceReaderProvider = provider;
        this.jsonParserProvider = provider2;
        this.documentMapperProvider = provider3;
    }

    @Override
    public AllDocumentsLocalDataSourceImpl get() {
        // Every call reads all three providers again, so whether the arguments are shared between
        // calls depends on how those providers are scoped, not on this factory.
        return newInstance(this.resourceReaderProvider.get(), this.jsonParserProvider.get(), this.documentMapperProvider.get());
    }

    public static AllDocumentsLocalDataSourceImpl_Factory create(Provider<RawResourceReader> provider, Provider<Json> provider2, Provider<SupportedDocumentMapper> provider3) {
        return new AllDocumentsLocalDataSourceImpl_Factory(provider, provider2, provider3);
    }

    /**
     * Callable directly when the three arguments are already at hand, and it returns a new object
     * on every call.
     */
    public static AllDocumentsLocalDataSourceImpl newInstance(RawResourceReader rawResourceReader, Json json, SupportedDocumentMapper supportedDocumentMapper) {
        return new AllDocumentsLocalDataSourceImpl(rawResourceReader, json, supportedDocumentMapper);
    }
}
