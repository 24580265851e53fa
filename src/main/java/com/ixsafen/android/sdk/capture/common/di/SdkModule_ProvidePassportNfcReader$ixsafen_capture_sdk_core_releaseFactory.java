/*
 * Builds a PassportNfcReader by calling the stored SdkModule instance with a remote config and an
 * NFC tracker taken from two providers. get() asks both providers on every call and then goes
 * through the static proxy. The proxy passes the module's result through checkNotNullFromProvides,
 * so a null from the module throws instead of being returned. Nothing is cached here.
 */
package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.NfcTracker;
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig;
import com.ixsafen.android.sdk.capture.internal.nfc.PassportNfcReader;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvidePassportNfcReader$ixsafen_capture_sdk_core_releaseFactory implements Factory {
  /**
   * The provider method is called on this instance, so this factory must hold a module object.
   */
  private final SdkModule module;

  private final Provider ixsafenRemoteConfigProvider;

  private final Provider nfcTrackerProvider;

  public SdkModule_ProvidePassportNfcReader$ixsafen_capture_sdk_core_releaseFactory(SdkModule module,
      Provider ixsafenRemoteConfigProvider, Provider nfcTrackerProvider) {
    this.module = module;
    this.ixsafenRemoteConfigProvider = ixsafenRemoteConfigProvider;
    this.nfcTrackerProvider = nfcTrackerProvider;
  }

  @Override
  public PassportNfcReader get() {
    // Java evaluates arguments left to right, so the config is fetched before the tracker. A
    // provider that yields another type fails the cast with ClassCastException.
    return providePassportNfcReader$ixsafen_capture_sdk_core_release(module, (IxsafenRemoteConfig) ixsafenRemoteConfigProvider.get(), (NfcTracker) nfcTrackerProvider.get());
  }

  public static SdkModule_ProvidePassportNfcReader$ixsafen_capture_sdk_core_releaseFactory create(SdkModule module,
      Provider ixsafenRemoteConfigProvider, Provider nfcTrackerProvider) {
    return new SdkModule_ProvidePassportNfcReader$ixsafen_capture_sdk_core_releaseFactory(module, ixsafenRemoteConfigProvider, nfcTrackerProvider);
  }

  /**
   * Proxies {@link SdkModule#providePassportNfcReader$ixsafen_capture_sdk_core_release(IxsafenRemoteConfig, NfcTracker)}.
   */
  public static PassportNfcReader providePassportNfcReader$ixsafen_capture_sdk_core_release(
      SdkModule instance, IxsafenRemoteConfig config, NfcTracker tracker) {
    return (PassportNfcReader) Preconditions.checkNotNullFromProvides(instance.providePassportNfcReader$ixsafen_capture_sdk_core_release(config, tracker));
  }
}
