package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.NfcTracker;
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig;
import com.ixsafen.android.sdk.capture.internal.nfc.PassportNfcReader;

/**
 * Provides the SDK's device parts (method names as the SDK's build mangles them).
 */
public class SdkModule {
    public PassportNfcReader providePassportNfcReader$ixsafen_capture_sdk_core_release(IxsafenRemoteConfig config, NfcTracker tracker) {
        return new PassportNfcReader(config, tracker);
    }
}
