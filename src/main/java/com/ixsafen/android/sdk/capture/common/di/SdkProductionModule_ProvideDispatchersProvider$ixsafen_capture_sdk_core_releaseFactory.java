/*
 * Supplies a DispatchersProvider from the SdkProductionModule.INSTANCE singleton. The factory
 * takes no inputs, so create() hands out one shared factory held in a nested class. Every get()
 * still calls the module, and the result is null-checked.
 */
package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.internal.util.DispatchersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkProductionModule_ProvideDispatchersProvider$ixsafen_capture_sdk_core_releaseFactory implements Factory {
  public SdkProductionModule_ProvideDispatchersProvider$ixsafen_capture_sdk_core_releaseFactory() {
  }

  @Override
  public DispatchersProvider get() {
    return provideDispatchersProvider$ixsafen_capture_sdk_core_release();
  }

  public static SdkProductionModule_ProvideDispatchersProvider$ixsafen_capture_sdk_core_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Proxies {@link SdkProductionModule#provideDispatchersProvider$ixsafen_capture_sdk_core_release()}.
   */
  public static DispatchersProvider provideDispatchersProvider$ixsafen_capture_sdk_core_release(
      ) {
    return (DispatchersProvider) Preconditions.checkNotNullFromProvides(SdkProductionModule.INSTANCE.provideDispatchersProvider$ixsafen_capture_sdk_core_release());
  }

  /**
   * The JVM initialises INSTANCE only when this class is first used, which makes creation lazy and
   * thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final SdkProductionModule_ProvideDispatchersProvider$ixsafen_capture_sdk_core_releaseFactory INSTANCE = new SdkProductionModule_ProvideDispatchersProvider$ixsafen_capture_sdk_core_releaseFactory();
  }
}
