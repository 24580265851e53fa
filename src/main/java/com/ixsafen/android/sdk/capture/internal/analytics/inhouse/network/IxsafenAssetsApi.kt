package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.network

/**
 * The backend API the in-house analytics send their events to.
 */
interface IxsafenAssetsApi
