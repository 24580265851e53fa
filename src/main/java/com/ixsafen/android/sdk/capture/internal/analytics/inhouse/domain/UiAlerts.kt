package com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain

/**
 * Alerts shown to the user, as the analytics report them.
 */
object UiAlerts {
    enum class UiAlertType {
        WARNING,
        ERROR,
    }
}
