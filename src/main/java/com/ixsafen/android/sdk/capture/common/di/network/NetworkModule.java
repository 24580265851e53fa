package com.ixsafen.android.sdk.capture.common.di.network;

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.network.IxsafenAssetsApi;
import com.ixsafen.api.client.IxsafenFetcher;

/**
 * Provides the SDK's network APIs (method names as the SDK's build mangles them).
 */
public final class NetworkModule {
    public static final NetworkModule INSTANCE = new NetworkModule();

    private NetworkModule() {
    }

    public IxsafenAssetsApi provideIxsafenAssetsApi$ixsafen_capture_sdk_core_release(IxsafenFetcher fetcher) {
        return fetcher.a(IxsafenAssetsApi.class);
    }
}
