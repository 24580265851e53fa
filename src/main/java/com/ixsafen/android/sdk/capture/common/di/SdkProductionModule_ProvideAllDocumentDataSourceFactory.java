/*
 * Supplies an AllDocumentsDataSource by handing the AllDocumentsRemoteDataSourceImpl from its
 * provider to the SdkProductionModule.INSTANCE singleton, so no module object is stored. Each
 * get() asks the provider again and runs the static proxy, which null-checks the result.
 */
package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource.AllDocumentsDataSource;
import com.ixsafen.android.sdk.capture.document.supported.data.remote.datasource.AllDocumentsRemoteDataSourceImpl;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkProductionModule_ProvideAllDocumentDataSourceFactory implements Factory {
  private final Provider allDocumentsRemoteDataSourceImplProvider;

  public SdkProductionModule_ProvideAllDocumentDataSourceFactory(
      Provider allDocumentsRemoteDataSourceImplProvider) {
    this.allDocumentsRemoteDataSourceImplProvider = allDocumentsRemoteDataSourceImplProvider;
  }

  @Override
  public AllDocumentsDataSource get() {
    // A provider value that is not an AllDocumentsRemoteDataSourceImpl fails this cast with
    // ClassCastException.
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
    // checkNotNullFromProvides throws if the module returns null, so callers never receive null.
    return (AllDocumentsDataSource) Preconditions.checkNotNullFromProvides(SdkProductionModule.INSTANCE.provideAllDocumentDataSource(repositoryImpl));
  }
}
