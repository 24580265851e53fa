package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.internal.util.DispatchersProvider;
import oe.b_2;
import oe.d_2;

/**
 * Takes no dependencies, so every instance behaves identically.
 */
public final class SdkProductionModule_ProvideDispatchersProvider$ixsafen_capture_sdk_core_releaseFactory implements b_2 {
  public SdkProductionModule_ProvideDispatchersProvider$ixsafen_capture_sdk_core_releaseFactory() {
  }

  @Override
  public DispatchersProvider get() {
    return provideDispatchersProvider$ixsafen_capture_sdk_core_release();
  }

  /**
   * Always returns the same shared factory instead of building a new one.
   */
  public static SdkProductionModule_ProvideDispatchersProvider$ixsafen_capture_sdk_core_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Proxies {@link SdkProductionModule#provideDispatchersProvider$ixsafen_capture_sdk_core_release()}.
   */
  public static DispatchersProvider provideDispatchersProvider$ixsafen_capture_sdk_core_release(
      ) {
    return (DispatchersProvider) d_2.e(SdkProductionModule.INSTANCE.provideDispatchersProvider$ixsafen_capture_sdk_core_release());
  }

  /**
   * INSTANCE is created only when this holder is first touched by create(), and the JVM runs that
   * initialization once.
   */
  private static final class InstanceHolder {
    private static final SdkProductionModule_ProvideDispatchersProvider$ixsafen_capture_sdk_core_releaseFactory INSTANCE = new SdkProductionModule_ProvideDispatchersProvider$ixsafen_capture_sdk_core_releaseFactory();
  }
}
