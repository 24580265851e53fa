package com.ixsafen.api.client.data

/**
 * SDK settings served by the backend.
 */
class SdkConfiguration {
    class MotionCapture {
        class MotionVideoSettings
    }
}
