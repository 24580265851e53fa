package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers

/**
 * Tracks the NFC scan for the in-house analytics.
 */
class NfcTracker
