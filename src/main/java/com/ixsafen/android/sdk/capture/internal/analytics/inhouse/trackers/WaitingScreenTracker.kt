package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers

/**
 * Tracks the waiting screen for the in-house analytics.
 */
class WaitingScreenTracker
