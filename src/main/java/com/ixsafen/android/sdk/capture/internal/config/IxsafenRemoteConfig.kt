package com.ixsafen.android.sdk.capture.internal.config

/**
 * Feature settings of the SDK served by the backend.
 */
class IxsafenRemoteConfig
