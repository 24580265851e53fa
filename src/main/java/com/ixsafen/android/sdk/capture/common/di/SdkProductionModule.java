/*
 * A singleton module whose methods give the production bindings: the remote documents source under
 * its interface, and the default dispatchers.
 */
package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource.AllDocumentsDataSource;
import com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource.AllDocumentsRemoteDataSourceImpl;
import com.ixsafen.android.sdk.capture.internal.util.DefaultDispatchersProvider;
import com.ixsafen.android.sdk.capture.internal.util.DispatchersProvider;

/**
 * Provides the production implementations (method names as the SDK's build mangles them).
 */
public final class SdkProductionModule {
    public static final SdkProductionModule INSTANCE = new SdkProductionModule();

    /**
     * The private constructor keeps INSTANCE as the only object of this class.
     */
    private SdkProductionModule() {
    }

    public AllDocumentsDataSource provideAllDocumentDataSource(AllDocumentsRemoteDataSourceImpl repositoryImpl) {
        // Returns its argument unchanged, typed only as the AllDocumentsDataSource interface.
        return repositoryImpl;
    }

    public DispatchersProvider provideDispatchersProvider$ixsafen_capture_sdk_core_release() {
        // Always returns the one shared DefaultDispatchersProvider object.
        return DefaultDispatchersProvider.INSTANCE;
    }
}
