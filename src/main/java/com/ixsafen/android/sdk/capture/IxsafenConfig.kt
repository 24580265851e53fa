package com.ixsafen.android.sdk.capture

import android.os.ResultReceiver

/**
 * What the host hands the SDK: the SDK token (its value is the client credential of the capture
 * web module), the callback for biometric tokens and the workflow settings.
 */
class IxsafenConfig(
    val token: SdkToken,
    val biometricTokenCallback: ResultReceiver? = null,
    val workflowConfig: Any? = null,
) {
    class SdkToken(val value: String)
}
