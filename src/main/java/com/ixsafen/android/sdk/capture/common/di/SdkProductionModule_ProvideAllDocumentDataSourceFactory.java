package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource.AllDocumentsDataSource;
import com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource.AllDocumentsRemoteDataSourceImpl;
import com.ixsafen.javax.inject.Provider;
import oe.b_2;
import oe.d_2;

/**
 * Supplies an AllDocumentsDataSource through the SdkProductionModule singleton, so no module
 * instance is held or passed in.
 */
public final class SdkProductionModule_ProvideAllDocumentDataSourceFactory implements b_2 {
  private final Provider allDocumentsRemoteDataSourceImplProvider;

  public SdkProductionModule_ProvideAllDocumentDataSourceFactory(
      Provider allDocumentsRemoteDataSourceImplProvider) {
    this.allDocumentsRemoteDataSourceImplProvider = allDocumentsRemoteDataSourceImplProvider;
  }

  @Override
  public AllDocumentsDataSource get() {
    // The provider must yield an AllDocumentsRemoteDataSourceImpl, otherwise this cast throws
    // ClassCastException on every get().
    return provideAllDocumentDataSource((AllDocumentsRemoteDataSourceImpl) allDocumentsRemoteDataSourceImplProvider.get());
  }

  public static SdkProductionModule_ProvideAllDocumentDataSourceFactory create(
      Provider allDocumentsRemoteDataSourceImplProvider) {
    return new SdkProductionModule_ProvideAllDocumentDataSourceFactory(allDocumentsRemoteDataSourceImplProvider);
  }

  /**
   * Proxies {@link SdkProductionModule#provideAllDocumentDataSource(AllDocumentsRemoteDataSourceImpl)}.
   */
  public static AllDocumentsDataSource provideAllDocumentDataSource(
      AllDocumentsRemoteDataSourceImpl repositoryImpl) {
    return (AllDocumentsDataSource) d_2.e(SdkProductionModule.INSTANCE.provideAllDocumentDataSource(repositoryImpl));
  }
}
