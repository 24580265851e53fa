// Stand-in for the NFC chip reader of the capture SDK: it holds its settings and reads no chip.
package com.ixsafen.android.sdk.capture.internal.nfc

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.NfcTracker
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig

/**
 * Stand-in for the device's NFC chip reader: holds its settings and reads no chip.
 */
class PassportNfcReader(
    private val ixsafenRemoteConfig: IxsafenRemoteConfig,
    private val nfcTracker: NfcTracker,
)
