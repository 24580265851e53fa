package com.ixsafen.android.sdk.capture.common.di.network;

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.network.IxsafenAssetsApi;
import com.ixsafen.api.client.IxsafenFetcher;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns the IxsafenFetcher from its provider into an IxsafenAssetsApi through the NetworkModule
 * singleton. No module instance is stored.
 */
public final class NetworkModule_ProvideIxsafenAssetsApi$ixsafen_capture_sdk_core_releaseFactory implements Factory {
  private final Provider ixsafenFetcherProvider;

  public NetworkModule_ProvideIxsafenAssetsApi$ixsafen_capture_sdk_core_releaseFactory(
      Provider ixsafenFetcherProvider) {
    this.ixsafenFetcherProvider = ixsafenFetcherProvider;
  }

  @Override
  public IxsafenAssetsApi get() {
    // The fetcher is requested on every get(), and a value that is not an IxsafenFetcher fails this
    // cast with ClassCastException.
    return provideIxsafenAssetsApi$ixsafen_capture_sdk_core_release((IxsafenFetcher) ixsafenFetcherProvider.get());
  }

  public static NetworkModule_ProvideIxsafenAssetsApi$ixsafen_capture_sdk_core_releaseFactory create(Provider ixsafenFetcherProvider) {
    return new NetworkModule_ProvideIxsafenAssetsApi$ixsafen_capture_sdk_core_releaseFactory(ixsafenFetcherProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideIxsafenAssetsApi$ixsafen_capture_sdk_core_release(IxsafenFetcher)}.
   */
  public static IxsafenAssetsApi provideIxsafenAssetsApi$ixsafen_capture_sdk_core_release(
      IxsafenFetcher fetcher) {
    return (IxsafenAssetsApi) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideIxsafenAssetsApi$ixsafen_capture_sdk_core_release(fetcher));
  }
}
