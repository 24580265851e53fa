/*
 * Turns a warnings bundle into error types in two ways: firstRemoteWarningOrNull picks a single
 * one by fixed priority, while remoteWarnings collects every flagged one, each marked as a WARNING
 * alert. Both read the same nine flags in the same order, so adding a kind of warning means
 * updating both lists.
 */
package com.ixsafen.android.sdk.capture.ui.camera

import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.domain.UiAlerts
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.api.client.data.DocumentValidationWarningsBundle

/**
 * Returns the first warning present in [DocumentValidationWarningsBundle], checked in a fixed order, or null.
 */
internal fun DocumentValidationWarningsBundle.firstRemoteWarningOrNull(): ErrorType? =
    when {
        // when takes the first true branch, so with glare and blur set but no document flag this
        // returns Glare and ignores blur.
        hasDocumentWarning() -> ErrorType.Document
        hasGlareWarning() -> ErrorType.Glare
        hasBlurWarning() -> ErrorType.Blur
        hasBarcodeWarning() -> ErrorType.Barcode
        hasCutoffWarning() -> ErrorType.Cutoff
        hasPhotoOfScreenWarning() -> ErrorType.PhotoOfScreen
        hasScreenshotWarning() -> ErrorType.Screenshot
        hasPhotocopyWarning() -> ErrorType.Photocopy
        // If none of the nine flags is set, the result falls through to null.
        hasScanWarning() -> ErrorType.Scan
        else -> null
    }

/**
 * Maps each warning present in [DocumentValidationWarningsBundle] to a warning alert type.
 */
internal fun DocumentValidationWarningsBundle.remoteWarnings(): Map<ErrorType, UiAlerts.UiAlertType> =
    listOf(
        hasDocumentWarning() to ErrorType.Document,
        hasGlareWarning() to ErrorType.Glare,
        hasBlurWarning() to ErrorType.Blur,
        hasBarcodeWarning() to ErrorType.Barcode,
        hasCutoffWarning() to ErrorType.Cutoff,
        hasPhotoOfScreenWarning() to ErrorType.PhotoOfScreen,
        hasScreenshotWarning() to ErrorType.Screenshot,
        hasPhotocopyWarning() to ErrorType.Photocopy,
        hasScanWarning() to ErrorType.Scan
    ).filter { (hasWarning, _) -> hasWarning }.associate { (_, type) -> type to UiAlerts.UiAlertType.WARNING }
